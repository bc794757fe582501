/*
 * Restarts the current story chapter when the dialog callback runs. It logs the click, then
 * removes the group's later messages and round state. It writes a restart notice to both the
 * database and the live chat. Finally it hides the settings and asks the view model to reset the
 * chapter.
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

internal class StoryChatSettingShatterInitViewClosure5x1x2(
        private val shatter: StoryChatSettingShatter) : (MaterialDialog) -> Unit {
    override fun invoke(it: MaterialDialog) {
        reportEvent("click", "restart_chapter", "story_chat_setting", arrayOf("story_id", shatter.storyId))
        // The cast throws if "aiGroupId" was never saved or is not a String.
        val aiGroupId = shatter.getSaveData<Any>("aiGroupId") as String
        shatter.findChapterNextMsgRemove(aiGroupId)
        StoryChatRoundManager.clearChatRound(aiGroupId)
        // The cache comes from the fragment's shatter manager when a fragment is set, otherwise
        // from the plain one; a missing cache or shatter yields null.
        val chapterDetailShatter = (if (shatter.fragment == null) shatter.shatterManager?.shatterCache else shatter.shatterManagerFragment?.shatterCache)?.let { shatterCache ->
            shatterCache.getShatter(StoryChapterDetailShatter::class.java.simpleName) as? StoryChapterDetailShatter
        }
        // Pass state is reset only on the last chapter; a null detail shatter counts as not last.
        if (chapterDetailShatter?.isLastChapter == true){
            StoryChatRoundManager.resetPassChapter(aiGroupId)
        }
        //插入消息并记录
        val msg = ChatMsgInfo.newSendMsg()
                .apply {
                    belongUserId = memberId()
                    role = aiGroupId
                    fromUserId = aiGroupId
                    toUserId = memberId()
                    this.aiGroupId = aiGroupId
                    chatMsgId = UUID.randomUUID().toString()
                    content = "重启章节成功"
                    chatSessionId = aiGroupId
                    chatEnum = ChatEnum.AI_GROUP_CHAT
                    chatMsgType = MsgType.CHAT_TYPE_CHAT_RESTART.value
                    timestamp = TimeManager.currentTimeMillis()
                }
        // The database write runs in the background, so the live chat may show the message before
        // it is stored.
        shatter.lifecycleScope.launch(Dispatchers.IO_COS_LOVE) {
            RoomManager.aiGroup().insert(msg)
        }
        AIGroupChatMsgReceive.insertSelfMsg(msg)

        shatter.insertResetStoryChapterMsg()
        shatter.hideSettingLayout()
        shatter.viewModel.resetStoryChapter(shatter.storyId ?: "")
    }
}
