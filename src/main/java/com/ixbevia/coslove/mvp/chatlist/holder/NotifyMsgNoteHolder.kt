/*
 * Binds a notification row. The avatar and nickname come from the role record stored under the
 * fixed key "notify", so every notification row shows the same identity. The preview is the
 * message content. If that record is missing, both the avatar and the nickname are null.
 */
package com.ixbevia.coslove.mvp.chatlist.holder

import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.manager.chat.RoleInfoManager
import com.ixbevia.coslove.manager.db.bean.MessageNote
import com.ixbevia.coslove.mvp.chatlist.getContent

/**
 * 通知消息的条目holder
 */
class NotifyMsgNoteHolder(info: MessageNote) :
    BaseMsgNoteHolder(info) {
    override fun onBind(holder: BindingAdapter.BindingViewHolder) {
        super.onBind(holder)

        val notifyRoleInfo = RoleInfoManager.getRoleInfo("notify")

        var avatar: String? = null
        var nickname: String? = null
        avatar = notifyRoleInfo?.avatarUrl
        nickname = notifyRoleInfo?.nickname

        binding?.imgAvatar
            ?.setAvatarUrl(avatar)

        binding?.tvTitle?.text = nickname
        var content: String? = getContent(info)

        binding?.tvContent?.text = content
    }

}
