/*
 * Predicate object that accepts a CreateGroupSupplement only when its role field equals the string
 * "0".
 */
package com.ixbevia.coslove.mvp.groupchat.group.detail.shatter

import com.ixbevia.coslove.bean.CreateGroupSupplement

internal object AiGroupDetailSettingShatterSetPeopleSettingClosure3: (CreateGroupSupplement) -> Boolean {
    override fun invoke(it: CreateGroupSupplement): Boolean {
        return it.role == "0"
    }

}
