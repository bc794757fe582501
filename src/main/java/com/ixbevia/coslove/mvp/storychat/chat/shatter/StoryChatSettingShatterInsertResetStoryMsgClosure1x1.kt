/*
 * A no-argument callback that logs the given message, then passes it to
 * AIGroupChatMsgReceive.insertChapterDescMsg.
 */
package com.ixbevia.coslove.mvp.storychat.chat.shatter

import com.ixbevia.coslove.manager.chat.aigroup.AIGroupChatMsgReceive
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.utils.KLog

internal class StoryChatSettingShatterInsertResetStoryMsgClosure1x1(
    private val msg: ChatMsgInfo?
) : Function0<Unit> {
    override fun invoke() {
        KLog.i("StoryChatSettingShatter", "重启故事，插入章节背景=$msg")
        // A null msg is still logged, but the insert call is skipped.
        msg?.let {
            AIGroupChatMsgReceive.insertChapterDescMsg(true, msg)
        }
    }
}
