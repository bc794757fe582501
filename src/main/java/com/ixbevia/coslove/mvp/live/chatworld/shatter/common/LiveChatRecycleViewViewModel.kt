/*
 * ViewModel behind the live chat message list that keeps locally stored chat data in step with
 * what the list shows. It refreshes a sender's nickname and avatar in three local databases,
 * resends failed messages, clears a group's mention marker and updates a session's summary row.
 * Database work runs on Dispatchers.IO_COS_LOVE inside viewModelScope, so it stops when the
 * ViewModel is cleared. When a refresh changes the sender's details, the new values are passed
 * back to the UI through runOnUiThread.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter.common

import androidx.collection.ArrayMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.manager.chat.livechat.LiveChatManager
import com.ixbevia.coslove.manager.db.CharacterManager
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.manager.db.code.CosLoveRoomDb
import com.ixbevia.coslove.manager.db.code.GroupChatRoomDb
import com.ixbevia.coslove.manager.db.code.PrivateChatRoomDb
import com.ixbevia.coslove.mvp.chatlist.getContent
import com.ixbevia.coslove.mvp.chatlist.isTypeImage
import com.ixbevia.coslove.mvp.chatlist.isTypeVoice
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.kt.asHttpData
import com.ixbevia.coslove.utils.kt.hostApi
import com.ixbevia.coslove.utils.kt.isMe
import com.ixbevia.coslove.utils.kt.toMultipartBodyPart
import com.ixbevia.coslove.utils.threadpool.runOnUiThread
import com.ixbevia.lib.common.bean.BaseHttpData
import com.hjq.toast.ToastUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

class LiveChatRecycleViewViewModel : ViewModel() {

    /**
     * Fetches the sender's latest profile and, if it differs from the values stored on the
     * message, rewrites every stored copy for that sender.
     */
    fun updateAvatarAndNickNameWhenClickAvatar(
        data: ChatMsgInfo,
        callback: (nickName: String?, avatar: String?) -> Unit
    ) {
        CharacterManager.requestUserInfo(
            this.viewModelScope,
            data.fromUserId,
            false,
        ) { userInfo ->
            this.viewModelScope.launch(Dispatchers.IO_COS_LOVE) {
                userInfo?.run {
                    // Returns early when nothing changed, so no database writes happen and the
                    // callback is never invoked; a null userInfo also skips everything.
                    if ((nickname == data.nickname && avatar == data.avatarUrl)) {
                        return@launch
                    }
                    // Null ids or values are written as empty strings, so the three updates always
                    // receive non-null arguments.
                    PrivateChatRoomDb.dao()
                        .updateAllAvatarAndNickname(
                            fromUid = data.fromUserId ?: "",
                            nickname = nickname ?: "",
                            avatar = avatar ?: ""
                        )
                    GroupChatRoomDb.dao().updateAllAvatarAndNickname(
                        fromUid = data.fromUserId ?: "",
                        nickname = nickname ?: "",
                        avatar = avatar ?: ""
                    )
                    CosLoveRoomDb.msgDao().updateAllAvatarAndNicknameByMemberId(
                        data.fromUserId ?: "",
                        nickname ?: "",
                        avatar ?: ""
                    )
                    runOnUiThread {
                        callback(nickname, avatar)
                    }
                }

            }
        }
    }

    /**
     * Image and voice messages without a remote URL were never uploaded, so the local file is
     * uploaded before resending. All other messages are resent as they are.
     */
    fun sendFailMsg(data: ChatMsgInfo) {
        //如果是图片
        if (isTypeImage(data.chatMsgType)) {
            if (data.imgUrl.isNullOrEmpty()) {
                reSendWhenNeedUpload(data, data.imageFilePath)
            } else {
                LiveChatManager.reSendMsg(data)
            }
        } else if (isTypeVoice(data.chatMsgType)) {
            //语音
            if (data.voiceUrl.isNullOrEmpty()) {
                //语音，为空，则用户音频文件上传重发
                reSendWhenNeedUpload(data, data.voiceFilePath)
            } else {
                LiveChatManager.reSendMsg(data)
            }
        } else {
            LiveChatManager.reSendMsg(data)
        }
    }

    /**
     * Shows the toast "数据异常，重发失败" and stops when the path is null or empty or the file no longer
     * exists.
     */
    private fun reSendWhenNeedUpload(
        data: ChatMsgInfo,
        filePath: String?
    ) {
        if (filePath.isNullOrEmpty()) {
            ToastUtils.show("数据异常，重发失败")
            return
        }
        val file = File(filePath)
        if (!file.exists()) {
            ToastUtils.show("数据异常，重发失败")
            return
        }
        // The message is resent only when the upload result has no error text and errorType is 0.
        // On any other result this method does nothing more.
        uploadFile(data, file) { resultData ->
            if (resultData.errorText.isNullOrEmpty() && resultData.errorType == 0) {
                LiveChatManager.reSendMsg(resultData)
            }
        }

    }

    /**
     * Uploads the file with a header map and hands the resulting message to callback.
     */
    private fun uploadFile(msg: ChatMsgInfo, file: File, callback: (msg: ChatMsgInfo) -> Unit) {

        // The scene is always "livechat". If both type checks are true, "image" replaces "voice"
        // because put overwrites the existing key.
        val headMap = ArrayMap<String, Any>().apply {
            put("scene", "livechat")
            if (isTypeVoice(msg.chatMsgType)) {
                put("mediaType", "voice")
            }
            if (isTypeImage(msg.chatMsgType)) {
                put("mediaType", "image")
            }
        }

        val httpDataFlow: Flow<BaseHttpData<JSONObject>> =
            hostApi.uploadMedia(headMap, file.toMultipartBodyPart())
                .asHttpData<JSONObject>()

        // The upload response is wrapped together with msg and produced on the IO dispatcher.
        // Errors are routed to a handler that is given the same msg and callback. The outer
        // wrapper is then collected in viewModelScope, so the upload is cancelled with the
        // ViewModel.
        val uploadFlow = LiveChatRecycleViewViewModelUploadFileInlinedMapClosure2(
            LiveChatRecycleViewViewModelUploadFileInlinedMapClosure(httpDataFlow),
            msg
        )
            .flowOn(Dispatchers.IO_COS_LOVE)
            .catch(LiveChatRecycleViewViewModelUploadFileClosure3(msg, callback))

        // 启动Flow收集
        LiveChatRecycleViewViewModelUploadFileInlinedMapClosure3(uploadFlow, callback, msg)
            .launchIn(this.viewModelScope)
    }


    /**
     * A null or empty groupId makes this a no-op.
     */
    fun clearAitMsgId(groupId: String?, tagMsgId: String) {
        if (groupId.isNullOrEmpty()) {
            return
        }
        this.viewModelScope.launch(Dispatchers.IO_COS_LOVE) {
            GroupChatRoomDb.dao().clearAitMsgId(groupId = groupId, msgId = tagMsgId)
        }
    }

    /**
     * Copies the time, content, type and state of the session's newest message onto its summary
     * row.
     */
    fun updateMsgItemInfo(sessionId: String?, currLastMsg: ChatMsgInfo?) {
        if (sessionId.isNullOrEmpty()) {
            return
        }
        if (currLastMsg == null) {
            return
        }
        this.viewModelScope.launch(Dispatchers.IO_COS_LOVE) {
            // If no summary row exists for sessionId, nothing is created or updated.
            CosLoveRoomDb.msgDao().getMessageNote(sessionId)?.let {
                it.timestamp = currLastMsg.timestamp
                it.content = getContent(currLastMsg)
                it.chatMsgType = currLastMsg.chatMsgType
                it.state = currLastMsg.state
                // Messages sent by the current user show "我" instead of their stored nickname.
                it.msgNickname = if (isMe(currLastMsg.fromUserId)) "我" else currLastMsg.nickname
                CosLoveRoomDb.msgDao().update(it)
            }
        }
    }

    companion object {
        private const val TAG: String = "LiveChatRecycleViewViewModel"
    }
}
