/*
 * Runs chat message operations for a single role: sending, deleting, marking read, fixing
 * timestamps, and uploading and sending images. Most public methods start a closure object on
 * viewModelScope with the IO_COS_LOVE dispatcher and pass it the ViewModel where results have to
 * come back. Results reach the UI through the LiveData fields, chatMsgInsertCallback and per-call
 * callbacks. The ViewModel shares state with ChatChangedObserver through isClickResendMsg,
 * sendIngMsg and the global ChatConst.currResetMsgId. The listener fires only between
 * addChatChangeObserver and removeChatChangeObserver, and both calls should use the same role.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import androidx.collection.ArrayMap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.DeleteChatNoteInfo
import com.ixbevia.coslove.bean.SendMsgInfo
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.manager.chat.CosSocketManager
import com.ixbevia.coslove.manager.chat.observer.ChatChangedObserver
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.chat.comm.ChatConst
import com.ixbevia.coslove.mvp.chat.comm.SendMsgOpt
import com.ixbevia.coslove.mvp.chatlist.getMsgTypeStr
import com.ixbevia.coslove.mvp.chatlist.isTypeCapsuleEnd
import com.ixbevia.coslove.mvp.chatlist.isTypeVoice
import com.ixbevia.coslove.utils.DeviceUtils
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.kt.asHttpData
import com.ixbevia.coslove.utils.kt.checkCode
import com.ixbevia.coslove.utils.kt.checkCodeWithErrorInfo
import com.ixbevia.coslove.utils.kt.getHostApi
import com.ixbevia.coslove.utils.kt.launchWithCatch
import com.ixbevia.coslove.utils.kt.memberId
import com.ixbevia.coslove.utils.kt.toMultipartBodyPart
import com.ixbevia.coslove.utils.kt.toRequestBody
import com.ixbevia.lib.common.utils.AppUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

class MsgOptViewModel : ViewModel() {

    companion object {
        const val TAG = "MsgOptViewModel"
    }

    val chatRecordsLd = MutableLiveData<List<ChatMsgInfo>>()

    /**
     * 通知消息列表adapter刷新
     */
    val notifyAdapterLd = MutableLiveData<ChatMsgInfo>()

    /**
     * Set only by chatListener, when the changed note's id equals ChatConst.currResetMsgId.
     */
    val resetMsgLd = MutableLiveData<ChatMsgInfo>()

    /**
     * Built directly instead of through a ViewModelProvider, so no ViewModelStore owns or clears
     * it.
     */
    internal val roleOptViewModel = RoleOptViewModel()


    /**
     * 点击重发按钮，还是正常发送消息
     */
    var isClickResendMsg = false

    /**
     * 发送 中 的消息
     */
    var sendIngMsg: SendMsgInfo? = null


    /**
     * 消息插入成功回调
     */
    var chatMsgInsertCallback: ((ChatMsgInfo) -> Unit)? = null

    /**
     * 监听聊天数据变化
     */
    private var chatListener = object : ChatChangedObserver.OnChatChangeListener() {
        // Changes that carry no chatNote are ignored, and every other change goes to exactly one
        // of resetMsgLd or chatMsgInsertCallback. It writes LiveData through value, which LiveData
        // allows only on the main thread.
        override fun run() {
            super.run()
            val note = chatNote ?: return
            // The non-empty check stops a note with an empty id from matching a cleared reset id.
            // Clearing the id afterwards lets only one change take the reset path.
            if (ChatConst.currResetMsgId.isNotEmpty() && note.chatMsgId == ChatConst.currResetMsgId) {
                resetMsgLd.value = note
                ChatConst.currResetMsgId = ""
            } else {
                // An unread voice note (msgIsClickToRead is 0) is flagged so the UI shows the
                // voice-to-text button before the note is passed on.
                if (isTypeVoice(note.chatMsgType) && note.msgIsClickToRead == 0) {
                    note.isShowVoiceToTextBtn = true
                }
                chatMsgInsertCallback?.invoke(note)
            }
        }
    }
    /**
     * 添加聊天数据变化观察者
     */
    fun addChatChangeObserver(role: String?) {
        // A null role is registered as "", so null and "" name the same observer key when it is
        // removed.
        ChatChangedObserver.addChatChangeObserver(role ?: "", chatListener)
    }

    /**
     * 移除聊天数据变化观察者
     */
    fun removeChatChangeObserver(role: String?) {
        ChatChangedObserver.removeChatChangeObserver(role ?: "", chatListener)
    }

    /**
     * 发送消息
     */
    fun sendMessage(opt: SendMsgOpt.() -> Unit) {
        // The caller's builder lambda fills a fresh SendMsgOpt before any of its fields are read.
        val msgOpt = SendMsgOpt()
        msgOpt.opt()
        // This is recorded before the role check, so the flag changes even when a message without
        // a role is dropped.
        isClickResendMsg = msgOpt.isResend
        val role = msgOpt.role ?: return
        val userId = UserManager.instance.memberId
        val isNetConnection = DeviceUtils.isNetConnection(AppUtils.getContext())
        // State 1 needs both a network connection and a non-zero energy residue; otherwise the
        // state is 2. For example, online with currEnergyResidue = 0 gives 2.
        val state = if (isNetConnection && msgOpt.currEnergyResidue != 0) 1
        else 2
        // 重新发送不需要回调
        if (!msgOpt.isResend) {
            // On a normal send the state change is announced right away, with the role as both the
            // chat and the target. A resend skips this step.
            ChatChangedObserver.onChatStateChanged(
                role, state, userId, role, msgOpt.msgId
            )
        }

        // The same computed state and userId are passed to the send closure, so the announcement
        // and the send agree.
        viewModelScope.launch(
            Dispatchers.IO_COS_LOVE,
            block = MsgOptViewModelSendMessageClosure(msgOpt, role, userId, state, this)
        )
    }

    fun updateAllMsgIsRead(role: String) {
        viewModelScope.launch(
            Dispatchers.IO_COS_LOVE,
            block = MsgOptViewModelUpdateAllMsgIsReadClosure(role)
        )
    }

    /**
     * Unlike sendMessage, this uses launchWithCatch. isRequestOnly defaults to false.
     */
    fun requestChatRecords(role: String?, isRequestOnly: Boolean = false) {
        viewModelScope.launchWithCatch(
            Dispatchers.IO_COS_LOVE,
            block = MsgOptViewModelRequestChatRecordsClosure(role, isRequestOnly, this)
        )
    }

    /**
     * A null or empty role exits before any request is built.
     */
    internal fun deleteChatMsg(role: String?, type: Int, jsonArray: JSONArray) {
        role ?: return
        if (role.isEmpty()) return
        val msgIds = mutableListOf<DeleteChatNoteInfo>()
        // Entries that are not JSONObjects are skipped. fastjson's getIntValue gives 0 when
        // isUserSend is missing, and getString gives null for a missing content or msgId.
        jsonArray.forEach {
            if (it != null && it is JSONObject) {
                val item = DeleteChatNoteInfo()
                item.content = it.getString("content")
                item.isUserSend = it.getIntValue("isUserSend")
                item.msgId = it.getString("msgId")
                msgIds.add(item)
            }
        }
        val map = ArrayMap<String, Any>()
        map["role"] = role
        map["msgIds"] = msgIds
        // type is sent as a string in the request body.
        map["type"] = type.toString()
        KLog.i(TAG, "删除消息接口#msgIds = ${map["msgIds"]}")
        // The delete request runs on the IO dispatcher and passes through checkCode. The closure
        // built with type is then collected in viewModelScope.
        val checked = getHostApi().deleteChatMsg(map.toRequestBody()).asHttpData<String>()
            .flowOn(Dispatchers.IO_COS_LOVE)
            .checkCode()
        MsgOptViewModelDeleteChatMsgInlinedMapClosure(checked, type)
            .launchIn(viewModelScope)
    }

    fun deleteChatNote(
        role: String?,
        note: ChatMsgInfo, isLast: Boolean, proData: ChatMsgInfo
    ) {
        // The member id is read once, on the calling thread, before the flow starts.
        val belongUserId = UserManager.instance.memberId
        // The local deletion runs inside a flow on IO. Because the catch comes after the mapping
        // closure, it also receives exceptions thrown while mapping.
        val source = flow(MsgOptViewModelDeleteChatNoteClosure(note, role, isLast, proData))
            .flowOn(Dispatchers.IO_COS_LOVE)
        MsgOptViewModelDeleteChatNoteInlinedMapClosure(source, belongUserId, this, role)
            .catch(MsgOptViewModelDeleteChatNoteClosure3())
            .launchIn(viewModelScope)
    }

    fun deleteMultiMsgChatNote(
        role: String?,
        type: Int,
        list: List<ChatMsgInfo>,
        updateMsgNote: ChatMsgInfo?,
        callBack: (() -> Unit)? = null
    ) {
        // The member id is captured before launch, just as deleteChatNote does.
        val belongUserId = UserManager.instance.memberId
        viewModelScope.launchWithCatch(
            Dispatchers.IO_COS_LOVE,
            block = MsgOptViewModelDeleteMultiMsgChatNoteClosure(
                updateMsgNote, role, list, this,
                type, belongUserId, callBack
            )
        )
    }

    fun updateChatNoteSendFail(role: String?, toUserId: String, msgId: String) {
        viewModelScope.launchWithCatch(
            Dispatchers.IO_COS_LOVE,
            block = MsgOptViewModelUpdateChatNoteSendFailClosure(role, toUserId, msgId, this)
        )
    }

    /**
     * This uses plain launch rather than launchWithCatch.
     */
    fun updateMsgState(role: String, msgId: String, fromUserId: String, toUserId: String, state: Int) {
        viewModelScope.launch(
            Dispatchers.IO_COS_LOVE,
            block = MsgOptViewModelUpdateMsgStateClosure(role, state, msgId, fromUserId, toUserId)
        )
    }

    fun clearAllChatNote(role: String?) {
        viewModelScope.launchWithCatch(
            Dispatchers.IO_COS_LOVE,
            block = MsgOptViewModelClearAllChatNoteClosure(role)
        )
    }

    fun updateMsgIsClickToRead(data: ChatMsgInfo) {
        viewModelScope.launchWithCatch(
            Dispatchers.IO_COS_LOVE,
            block = MsgOptViewModelUpdateMsgIsClickToReadClosure(data)
        )
    }

    fun updateChatNoteIsRead(data: ChatMsgInfo) {
        viewModelScope.launchWithCatch(
            Dispatchers.IO_COS_LOVE,
            block = MsgOptViewModelUpdateChatNoteIsReadClosure(data)
        )
    }

    /**
     * When a message is marked as sending, its state is reported as 2, the same value sendMessage
     * uses when offline or out of energy. Nothing happens when sendIngMsg is null.
     */
    fun checkSendingMsgState() {
        sendIngMsg?.let {
            val fromUid = UserManager.instance.memberId
            ChatChangedObserver.onChatStateChanged(
                it.role, 2, fromUid,
                it.role, it.msgId
            )
        }
    }

    fun deleteCapsuleEnd(it: ChatMsgInfo) {
        viewModelScope.launchWithCatch(
            Dispatchers.IO_COS_LOVE,
            block = MsgOptViewModelDeleteCapsuleEndClosure(it)
        )
    }

    /**
     * The anchor is the item before the last one; when that is a capsule-end item, the one before
     * it is used. With 3 items the anchor is index 1 (index 0 if index 1 is a capsule end). With a
     * single item the index is -1, getOrNull returns null, and the method returns.
     */
    fun checkAndUpdateTimestamp(items: List<ChatMsgInfo>?, chatNote: ChatMsgInfo) {
        if (items == null) return
        var lastItem = items.getOrNull(items.lastIndex - 1) ?: return
        if (isTypeCapsuleEnd(lastItem.chatMsgType)) {
            lastItem = items.getOrNull(items.lastIndex - 2) ?: return
        }
        val oldTimestamp = chatNote.timestamp
        // A timestamp equal to or earlier than the anchor's is moved 2 past it. For example, an
        // anchor at 1000 and a new note at 1000 gives 1002. Only a changed note is persisted, by
        // the closure on IO.
        if (chatNote.timestamp <= lastItem.timestamp) {
            // 保证新消息时间戳晚于上一条消息
            chatNote.timestamp = lastItem.timestamp + 2
            KLog.i(
                "ReceiveMsgShatter",
                "纠正消息时间戳，新消息类型=${getMsgTypeStr(chatNote.chatMsgType)} 上一条消息类型=${getMsgTypeStr(lastItem.chatMsgType)} 上一条消息时间戳=${lastItem.timestamp} 新消息原来时间戳=$oldTimestamp 新消息新时间戳=${chatNote.timestamp}"
            )
            viewModelScope.launch(
                Dispatchers.IO_COS_LOVE,
                block = MsgOptViewModelCheckAndUpdateTimestampClosure(chatNote)
            )
        }
    }

    fun sendImageMsg(
        path: String, attach: String, role: String?, msgId: String? = null,
        callBack: ((ChatMsgInfo) -> Unit)? = null, failCallback: ((Int, ChatMsgInfo) -> Unit)? = null
    ) {
        // The closure receives the ViewModel along with both callbacks, so the upload and send
        // steps can call back into it.
        viewModelScope.launch(
            Dispatchers.IO_COS_LOVE,
            block = MsgOptViewModelSendImageMsgClosure(msgId, role, path, attach, callBack, this, failCallback)
        )
    }

    /**
     * Returns quietly when imgUrl is null. The upload is sent with scene "role" and mediaType
     * "image".
     */
    internal fun uploadImage(
        it: ChatMsgInfo, failCallback: ((Int, ChatMsgInfo) -> Unit)? = null
    ) {
        val path = it.imgUrl ?: return
        val body = ArrayMap<String, Any>()
        body["scene"] = "role"
        body["mediaType"] = "image"
        val file = File(path).toMultipartBodyPart()
        val checked = getHostApi().uploadMedia(body, file).asHttpData<JSONObject>()
            .checkCodeWithErrorInfo()
        // The response goes through checkCodeWithErrorInfo and is then mapped on IO. Failures from
        // either stage reach failCallback through the catch closure.
        val mapped = MsgOptViewModelUploadImageInlinedMapClosure(checked, it)
            .flowOn(Dispatchers.IO_COS_LOVE)
            .catch(MsgOptViewModelUploadImageClosure2(it, failCallback))
        // The final stage is collected in a new MainScope, so it runs on the main thread outside
        // viewModelScope.
        MsgOptViewModelUploadImageInlinedMapClosure2(mapped, this)
            .launchIn(MainScope())
    }

    /**
     * Sends the masked image URL as the content and expand as attach over the socket, then reports
     * state 3 for the message. A null role or id becomes "".
     */
    internal fun sendImageImpl(msg: ChatMsgInfo) {
        val sendObj = JSONObject()
        sendObj["path"] = "/cosplay/v1/chat"
        sendObj["role"] = msg.role
        sendObj["msgId"] = msg.chatMsgId
        sendObj["content"] = msg.maskImgUrl
        sendObj["contentType"] = "image"
        sendObj["attach"] = msg.expand
        KLog.i("ChatModelViewModel", "发送图片消息 ${sendObj.toJSONString()}")
        CosSocketManager.sendMessage(sendObj.toJSONString())
        val fromUid = memberId()
        ChatChangedObserver.onChatStateChanged(
            msg.role ?: "", 3, fromUid, msg.role ?: "",
            msg.chatMsgId ?: ""
        )
    }

    fun updateXinYuContent(role: String, msg: ChatMsgInfo) {
        // Uses plain launch, so a failure is not caught here.
        viewModelScope.launch(
            Dispatchers.IO_COS_LOVE,
            block = MsgOptViewModelUpdateXinYuContentClosure(msg, role)
        )
    }

    fun updateCalculateScore(role: String?, msgId: String?, score: Int) {
        viewModelScope.launch(
            Dispatchers.IO_COS_LOVE,
            block = MsgOptViewModelUpdateCalculateScoreClosure(role, msgId, score)
        )
    }
}
