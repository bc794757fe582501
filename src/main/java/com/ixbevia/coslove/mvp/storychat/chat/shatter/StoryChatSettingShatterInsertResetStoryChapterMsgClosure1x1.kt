/*
 * Logs the held message and posts it to the live chat as a chapter description, passing true; a
 * null message does nothing.
 */
package com.ixbevia.coslove.mvp.storychat.chat.shatter

import com.ixbevia.coslove.manager.chat.aigroup.AIGroupChatMsgReceive
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.utils.KLog

internal class StoryChatSettingShatterInsertResetStoryChapterMsgClosure1x1(private val msg: ChatMsgInfo?) : () -> Unit {
    override fun invoke() {
        msg?.apply {
            KLog.i("StoryChatSettingShatter", "重启章节，插入章节背景=$msg")
            AIGroupChatMsgReceive.insertChapterDescMsg(true, msg)
        }
    }
}
