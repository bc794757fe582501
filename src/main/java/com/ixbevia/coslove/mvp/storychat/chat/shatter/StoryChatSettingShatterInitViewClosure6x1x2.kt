/*
 * Restarts the whole story when the dialog callback runs. It logs the click, removes the group's
 * later messages, and clears round and pass state unconditionally. It posts a restart notice to
 * the database and the live chat, then hides the settings and asks the view model to reset the
 * story.
 */
package com.ixbevia.coslove.mvp.storychat.chat.shatter

import com.ixbevia.coslove.base.dialog.MaterialDialog
import com.ixbevia.coslove.manager.TimeManager
import com.ixbevia.coslove.manager.chat.MsgType
import com.ixbevia.coslove.manager.chat.aigroup.AIGroupChatMsgReceive
import com.ixbevia.coslove.manager.db.RoomManager
import com.ixbevia.coslove.manager.db.bean.ChatEnum
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.storychat.chat.StoryChatRoundManager
import com.ixbevia.coslove.manager.report.reportEvent
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.kt.memberId
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class StoryChatSettingShatterInitViewClosure6x1x2(private val shatter: StoryChatSettingShatter)
    : (MaterialDialog) -> Unit {
    override fun invoke(it: MaterialDialog) {
        reportEvent("click", "restart_story", "story_chat_setting", arrayOf("story_id", shatter.storyId))
        // Throws if "aiGroupId" is absent or is not a String.
        val aiGroupId = shatter.getSaveData<Any>("aiGroupId") as String
        shatter.findChapterNextMsgRemove(aiGroupId)
        StoryChatRoundManager.clearChatRound(aiGroupId)
        // Unlike the chapter restart, pass state is always reset here, and no chapter background
        // message is inserted afterwards.
        StoryChatRoundManager.resetPassChapter(aiGroupId)
        //插入消息并记录
        val msg = ChatMsgInfo.newSendMsg()
                .apply {
                    belongUserId = memberId()
                    role = aiGroupId
                    fromUserId = aiGroupId
                    toUserId = memberId()
                    this.aiGroupId = aiGroupId
                    chatMsgId = UUID.randomUUID().toString()
                    content = "重启故事成功"
                    chatSessionId = aiGroupId
                    chatEnum = ChatEnum.AI_GROUP_CHAT
                    chatMsgType = MsgType.CHAT_TYPE_CHAT_RESTART.value
                    timestamp = TimeManager.currentTimeMillis()
                }
        // The insert runs in the background on the app's IO dispatcher, while the same message is
        // pushed to the live chat at once.
        shatter.lifecycleScope.launch(Dispatchers.IO_COS_LOVE) {
            RoomManager.aiGroup().insert(msg)
        }
        AIGroupChatMsgReceive.insertSelfMsg(msg)

        shatter.hideSettingLayout()
        // A null storyId is sent as an empty string.
        shatter.viewModel.resetStory(shatter.storyId ?: "", aiGroupId)
    }
}
