/*
 * Copies the picked role's nickname, role and id into the activity's roleDetail, then redraws the
 * screen from it.
 */
package com.ixbevia.coslove.mvp.aitheater.create

import com.ixbevia.coslove.bean.CreateGroupRole

internal class AiTheaterCreateRoleActivityInitViewClosure8x1x1(private val activity: AiTheaterCreateRoleActivity) :
    (CreateGroupRole) -> Unit {
    override fun invoke(role: CreateGroupRole) {
        activity.roleDetail.roleName = role.nickname
        activity.roleDetail.role = role.role
        activity.roleDetail.sourceRoleId = role.roleId
        // Runs only after all three fields are set, so the UI never shows a half-updated role.
        activity.refreshUI()
    }
}
