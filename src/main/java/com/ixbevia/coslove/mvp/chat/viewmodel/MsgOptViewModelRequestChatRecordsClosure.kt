/*
 * Loads a role's stored chat messages and sorts them from oldest to newest. Unless isRequestOnly
 * is set, it updates the role's stored message note to match the newest displayable message. It
 * then sets voice-message display flags and removes upgrade-tip messages for members. Finally it
 * posts the list to chatRecordsLd on the main dispatcher.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import androidx.lifecycle.viewModelScope

import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.manager.chat.MsgType
import com.ixbevia.coslove.manager.db.RoomManager
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.manager.db.code.msgDao
import com.ixbevia.coslove.mvp.chatlist.getContent
import com.ixbevia.coslove.mvp.chatlist.isTypeAudioTape
import com.ixbevia.coslove.mvp.chatlist.isTypeImage
import com.ixbevia.coslove.mvp.chatlist.isTypeText
import com.ixbevia.coslove.mvp.chatlist.isTypeVideo
import com.ixbevia.coslove.mvp.chatlist.isTypeVoice
import com.ixbevia.coslove.mvp.chatlist.isTypeVoiceCall
import com.ixbevia.coslove.utils.KLog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

//获取消息列表
internal class MsgOptViewModelRequestChatRecordsClosure(
    val role: String?,
    private val isRequestOnly: Boolean,
    private val viewModel: MsgOptViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // A null role is queried as an empty string.
        var result: List<ChatMsgInfo> = RoomManager.aiChat().getChatNodeListByRole(role ?: "")
        if (result.isNotEmpty()) {
            // The sort works on a mutable copy because sortBy needs a MutableList.
            result = result.toMutableList().apply { sortBy { it.timestamp } }
        }
        if (!isRequestOnly) {
            val lastNote = coroutineScope.msgDao().getMessageNote(role ?: "")
            var isExistsChangeMsgNote = false
            // role here is the role of the stored message note
            lastNote?.run {
                // This return@run leaves only the lastNote block, so the flagging and publishing
                // below still run.
                if (role.isNullOrEmpty() || result.isEmpty()) {
                    return@run
                }
                // Only image, voice, video, audio tape, voice call and text messages are
                // considered here. Because the list is sorted ascending, lastOrNull picks the
                // newest of them. If none match, the note is left unchanged.
                val theLastMsg = result.filter {
                    it.chatMsgType.isTypeImage() ||
                            it.chatMsgType.isTypeVoice() ||
                            it.chatMsgType.isTypeVideo() ||
                            it.chatMsgType.isTypeAudioTape() ||
                            it.chatMsgType.isTypeVoiceCall() ||
                            it.chatMsgType.isTypeText()
                }.lastOrNull()
                theLastMsg?.run {
                    // Content, state and type are each compared on their own, and any difference
                    // is copied into the note. For example, if the note says "a" and the message
                    // says "b" with the same state and type, only the content changes.
                    if (lastNote.content != getContent()) {
                        lastNote.content = this.getContent()
                        isExistsChangeMsgNote = true
                    }
                    if (lastNote.state != state) {
                        lastNote.state = this.state
                        isExistsChangeMsgNote = true
                    }

                    if (lastNote.chatMsgType != chatMsgType) {
                        lastNote.chatMsgType = this.chatMsgType
                        isExistsChangeMsgNote = true
                    }
                    // The timestamp is copied, and the database written, only when at least one of
                    // the three fields changed. A timestamp difference alone never triggers an
                    // update.
                    if (isExistsChangeMsgNote) {
                        lastNote.timestamp = this.timestamp
                        KLog.i("MsgOptViewModel", "更新最后一条消息 update =$lastNote")
                        coroutineScope.msgDao().update(lastNote)
                    }
                }
            }
        }
        // Every voice message with msgIsClickToRead equal to 0 gets the voice-to-text button.
        result.filter {
            it.chatMsgType.isTypeVoice() && it.msgIsClickToRead == 0
        }.forEach {
            it.isShowVoiceToTextBtn = true
        }
        // Only the oldest voice message gets the tone-adjust flag.
        val firstVoiceMsg: ChatMsgInfo? = result.firstOrNull {
            it.chatMsgType.isTypeVoice()
        }
        firstVoiceMsg?.isShowVoiceAdjustTone = true
        val realList = result.toMutableList()
        if (UserManager.getInstance().isMember()) {
            realList.removeAll {
                it.chatMsgType == MsgType.CHAT_TYPE_CHAT_MODEL_UPGRADE_TIP.value
            }
        }
        withContext(Dispatchers.Main) {
            // A new topic starts only when nothing is left after filtering and this is not a
            // request-only load. The list is still published, even when it is empty.
            if (realList.isEmpty() && !isRequestOnly) {
                viewModel.roleOptViewModel.startTopic(viewModel.viewModelScope, role, true)
            }
            viewModel.chatRecordsLd.value = realList
        }
    }
}
