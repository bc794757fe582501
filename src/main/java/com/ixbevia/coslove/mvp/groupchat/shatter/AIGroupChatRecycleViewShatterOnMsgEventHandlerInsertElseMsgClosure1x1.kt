/*
 * Overwrites a list item with the identity, sender, text, type, role and story fields of an
 * incoming message. It then forces the chat kind, state and typing flag to fixed values. Last, it
 * calls enableShowResetBtn with the shatter's adapter and saved storyId, passing a callback that
 * clears the item's reset button flag.
 */
package com.ixbevia.coslove.mvp.groupchat.shatter

import com.ixbevia.coslove.manager.db.bean.ChatEnum
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.groupchat.enableShowResetBtn

/**
 * 把收到的消息内容复制到列表中的消息上
 */
internal class AIGroupChatRecycleViewShatterOnMsgEventHandlerInsertElseMsgClosure1x1(
    private val msg: ChatMsgInfo,
    private val shatter: AIGroupChatRecycleViewShatter
) : (Any?) -> Unit {
    override fun invoke(item: Any?) {
        val info = item as ChatMsgInfo
        info.chatMsgId = msg.chatMsgId
        info.content = msg.content
        info.nickname = msg.nickname
        info.avatarUrl = msg.avatarUrl
        info.fromUserId = msg.fromUserId
        info.toUserId = msg.toUserId
        info.belongUserId = msg.belongUserId
        info.chatMsgType = msg.chatMsgType
        info.isRead = msg.isRead
        // The chat kind is fixed to AI group chat, not copied from msg.
        info.chatEnum = ChatEnum.AI_GROUP_CHAT
        info.role = msg.role
        // The state is always 3 here, whatever msg.state holds.
        info.state = 3
        info.isInputIng = false
        info.isStory = msg.isStory
        // The saved storyId is cast to String?, so a non-string value stored under that key
        // throws.
        enableShowResetBtn(
            shatter.adapter,
            shatter.getSaveData("storyId") as String?
        ) {
            info.enableShowResetBtn = false
        }
    }
}
