/*
 * Shows the activity's load dialog first, then passes the group request to the activity's
 * avatar-and-commit step, so the dialog is up before that work starts.
 */
package com.ixbevia.coslove.mvp.groupchat.group.create

import com.ixbevia.coslove.bean.RequestCreateGroupInfo

class CreateGroupChatActivityDoBuildClosure2x1 constructor(private val activity: CreateGroupChatActivity,
                                                           private val commitData: RequestCreateGroupInfo) : () -> Unit {

    override fun invoke() {
        activity.loadDialog.show("加载中")
        activity.setAvatarViewAndCommitData(commitData)
    }
}
