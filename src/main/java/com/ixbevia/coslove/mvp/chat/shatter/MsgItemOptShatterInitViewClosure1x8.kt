/*
 * Replaces a message's content with a chosen alternative, marks it as text with state 3, and hands
 * it to rewriteMsg.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import com.ixbevia.coslove.manager.chat.MsgType
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.hjq.toast.ToastUtils

/**
 * Callback for replacing a message with the chosen content.
 */
internal class MsgItemOptShatterInitViewClosure1x8(
    private val shatter: MsgItemOptShatter,
    private val data: ChatMsgInfo,
    private val position: Int
) : (String) -> Unit {

    override fun invoke(newContent: String) {
        // Swaps history entries: the chosen text leaves resendHistory and the previous content
        // joins it.
        shatter.resendHistory.remove(newContent)
        shatter.resendHistory.add(data.content ?: "")
        data.content = newContent
        data.state = 3
        data.chatMsgType = MsgType.CHAT_TYPE_TEXT.value
        // With a null sendMsgShatter, data stays modified but no refresh or toast follows.
        shatter.sendMsgShatter?.rewriteMsg(data) {
            shatter.parent?.adapter?.notifyItemChanged(position)
            ToastUtils.show("消息更换成功")
        }
    }
}
