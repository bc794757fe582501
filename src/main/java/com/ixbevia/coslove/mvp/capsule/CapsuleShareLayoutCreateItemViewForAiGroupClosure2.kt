/*
 * Configures a chat item style for a role's message: a 45dp avatar, the avatar of the role
 * matching the note, and a 40dp offset and 65dp start margin.
 */
package com.ixbevia.coslove.mvp.capsule

import com.ixbevia.coslove.bean.DisplayRoleInfo
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.chat.chatitem.ChatItemStyleCreator
import com.ixbevia.coslove.utils.kt.getDp2px

internal class CapsuleShareLayoutCreateItemViewForAiGroupClosure2(
    private val roleDisplayInfos: List<DisplayRoleInfo>?,
    private val userAvatar: String?,
    private val note: ChatMsgInfo
) : Function1<ChatItemStyleCreator, Unit> {
    override fun invoke(creator: ChatItemStyleCreator) {
        creator.showAvatar(true)
        creator.avatarSize(getDp2px(45), getDp2px(45))
        creator.avatarRadius(getDp2px(45))
        // Uses the avatar URL of the first display info whose role equals the note's role, or an
        // empty string when the list is null or nothing matches; userAvatar is always passed as
        // the second argument.
        creator.avatarUrl(roleDisplayInfos?.firstOrNull { it.role == note.role }?.avatarUrl ?: "", userAvatar)
        // 头像偏移
        creator.offset(getDp2px(40))
        // 距离开始的距离
        creator.flContainerMarginStart(getDp2px(65))
    }
}
