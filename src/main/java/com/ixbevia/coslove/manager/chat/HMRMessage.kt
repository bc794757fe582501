package com.ixbevia.coslove.manager.chat

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.MainActivity
import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.bean.AIConversation
import com.ixbevia.coslove.bean.AITHeaterHasNextChapter
import com.ixbevia.coslove.bean.SendMsgInfo
import com.ixbevia.coslove.manager.LoginManager
import com.ixbevia.coslove.manager.TimeManager
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.manager.chat.livechat.LiveChatManager
import com.ixbevia.coslove.manager.chat.livechat.remote.MessageParse
import com.ixbevia.coslove.manager.chat.observer.ChatChangedObserver
import com.ixbevia.coslove.manager.chat.observer.MessageNoteReceive
import com.ixbevia.coslove.manager.db.RoomManager
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.manager.db.bean.MessageNote
import com.ixbevia.coslove.manager.db.code.CosLoveRoomDb
import com.ixbevia.coslove.manager.db.code.msgDao
import com.ixbevia.coslove.mvp.aitheater.play.manager.GenPlotManager
import com.ixbevia.coslove.mvp.chat.AIChatRoundManager
import com.ixbevia.coslove.mvp.chat.comm.ChatConst
import com.ixbevia.coslove.mvp.chat.comm.IChatActShatterOpt
import com.ixbevia.coslove.mvp.chatlist.getContent
import com.ixbevia.coslove.mvp.chatlist.getMsgTypeStr
import com.ixbevia.coslove.mvp.chatlist.isTypeVideo
import com.ixbevia.coslove.mvp.chatlist.isTypeVoiceCall
import com.ixbevia.coslove.utils.DeviceUtils
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.Router
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.kt.currentActivity
import com.ixbevia.coslove.utils.kt.eventBus
import com.ixbevia.coslove.utils.kt.memberId
import com.ixbevia.coslove.utils.threadpool.runOnUiThread
import com.ixbevia.lib.common.utils.ActivityManager
import com.ixbevia.lib.common.utils.AppUtils
import com.hjq.toast.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import java.util.Timer
import java.util.concurrent.CopyOnWriteArrayList

object HMRMessage {

    const val TAG = "HMRMessage"
    private const val QUESTION_TIME_OUT = 60*1000L//问题发送超时时间
    private const val ANSWER_TIME_OUT = 60*1000L//回答服务器反应超时时间

    internal val mainScope = MainScope()

    internal var isSendMsg = false
    internal var isResendMsg = false// 是否是重发

    /**
     * 处理收到的消息
     */
    fun handlerMsgByHttp(httpMsg: String) {
        // parseObject throws on malformed text, so this method only handles well-formed JSON; its
        // fields are read the same way for every message type.
        val msgOb = JSONObject.parseObject(httpMsg)
        val dataType = msgOb.getString("dataType")
        // Live-room messages are matched by dataType and handed over whole, before any code or
        // data check, so error codes inside them are never handled here.
        val isLiveMsg = if (!dataType.isNullOrEmpty()) {
            LiveChatManager.liveChatMsgs.contains(dataType)
        } else false
        // 处理直播间的消息
        if (isLiveMsg) {
            LiveChatManager.handlerLiveMsg(httpMsg)
            return
        }
        val code = msgOb.getIntValue("code")
        // A message with data and a non-zero code is treated only as an error. A message without
        // data and with code 0 is dropped silently.
        if (msgOb.containsKey("data")) {
            if (code != 0) {
                onHandlerErrorMsg(code, msgOb)
                return
            }
            obtainMessage(msgOb)
        } else if (code != 0) {
            onHandlerErrorMsg(code, msgOb)
        }
        return
    }

    /**
     * 处理收到的消息
     */
    internal fun handlerOldAiMsg(msgOb: JSONObject) {
        val code = msgOb.getIntValue("code")
        if (msgOb.containsKey("data")) {
            if (code != 0) {
                onHandlerErrorMsg(code, msgOb)
                return
            }
            obtainMessage(msgOb)
        } else if (code != 0) {
            onHandlerErrorMsg(code, msgOb)
        }
        // The send flags are cleared after every response on this path, including error responses.
        isSendMsg = false
        isResendMsg = false
    }

    /**
     * 处理新消息
     */
    private fun obtainMessage(msgOb: JSONObject) {
        val chatNote = MessageParse.parse(msgOb)?:kotlin.run {
            KLog.i(TAG, "新消息打包完成 chatNote 返回了 null")
            return
        }
        KLog.i(TAG, "新消息打包完成 类型是 " + chatNote.chatMsgType.getMsgTypeStr() + "\n")
        val contentType = chatNote.chatMsgType.toContentType()
        // Only content types that checkTimeOut accepts touch the pending queue. All others skip
        // the queue and stop the timeout timer.
        if (MessageParse.checkTimeOut(contentType)) {
            onHandlerMsgWithCheckTimeOut(
                chatNote.chatMsgId ?: "",
                contentType,
                chatNote
            )
        } else {
            onHandlerMsg(contentType, chatNote)
        }
    }

    /**
     * 处理新消息(校验消息是否超时)
     */
    private fun onHandlerMsgWithCheckTimeOut(
        msgId: String,
        contentType: String,
        chatNote: ChatMsgInfo
    ) {
        // A confirm does not remove the queued message. It sets response so that removeTimeOutMsg
        // moves that entry from the question check to the answer check.
        if (contentType == "confirm") {
            KvModel.isHandlerBacktrack = false
            //标记队列中的消息已收到回应
            messageQueues.firstOrNull { it.msgId == msgId }?.apply {
                response = true
            }
            AIChatRoundManager.addAiChatRound(chatNote.role)
            // The score request is sent only when no reset is in progress.
            if (ChatConst.currResetMsgId.isEmpty()) {
                "KEY_REQ_CALCULATE_SCORE".eventBus(chatNote.chatMsgId)
            }
            return
        }
        //移除队列中的消息
        messageQueues.firstOrNull { it.msgId == msgId }?.let {
            messageQueues.remove(it)
        }
        emitChatNoteMsg(chatNote)
    }

    /**
     * 处理新消息
     */
    private fun onHandlerMsg(contentType: String, chatNote: ChatMsgInfo) {
        // Any message outside the timeout check stops the timer, even if entries remain queued.
        // hasStart is reset, so the next send starts it again.
        stopToCheckTimeOut()
        if (contentType == "confirm") {
            AIChatRoundManager.addAiChatRound(chatNote.role)
            if (ChatConst.currResetMsgId.isEmpty()) {
                "KEY_REQ_CALCULATE_SCORE".eventBus(chatNote.chatMsgId)
            }
            return
        }
        emitChatNoteMsg(chatNote)
    }

    /**
     * 发送新消息通知
     */
    private fun emitChatNoteMsg(chatNote: ChatMsgInfo) {
        RoleInfoManager.getRoleInfoFromHttp(chatNote.role, HMRMessageEmitChatNoteMsgClosure(chatNote))
    }

    /**
     * 处理服务器返回错误信息
     */
    private fun onHandlerErrorMsg(code: Int, msgOb: JSONObject) {
        val msg = msgOb.getString("msg")
        val msgId = msgOb.getString("msgId")
        val role = msgOb.getString("role")
        when (code) {
            // Code 110 clears the chat, logs out, and restarts MainActivity from a fresh route.
            110 -> {
                "KEY_CLEAR_CHAT_MSG".eventBus(null)
                LoginManager.loginOut()
                ActivityManager.getInstance().finishActivity(MainActivity::class.java)
                Router.go("/main/MainActivity", null)
            }

            4011 -> {
                "KEY_NO_ENERGY".eventBus("")
            }

            // The timer is stopped before the sweep. The sweep can call stopToCheckTimeOut again
            // if the queue empties, which is harmless.
            4013 -> {
                stopToCheckTimeOut()
                synchronized(lock){
                    removeTimeOutMsg()
                }
            }

            4015 -> {
                // The queued entry is dropped under the same lock as the sweep, so the two never
                // remove entries at the same time.
                synchronized(lock) {
                    messageQueues.firstOrNull { it.msgId == msgId }?.let {
                        messageQueues.remove(it)
                    }
                }
                "KEY_AI_MSG_VIOLATIONS".eventBus(Pair(msgId, msg))
            }

            else -> {
                // Every other code shows the server message if there is one and marks the message
                // as failed (state 2).
                if (!msg.isNullOrEmpty()) {
                    ToastUtils.show(msg)
                }
                ChatChangedObserver.onChatStateChanged(
                    role, 2,
                    UserManager.instance.getMemberId(),
                    role, msgId
                )
            }
        }
    }

    /**
     * 发送消息
     */
    fun sendMessage(info: SendMsgInfo) {
        val isNetConnection = DeviceUtils.isNetConnection(AppUtils.getContext())
        KLog.i(
            TAG,
            "sendMessage isNetConnection=$isNetConnection isConnectOpen=$isConnectOpen"
        )
        if (isNetConnection) {
            isResendMsg = info.isResend
            // A resend reuses the queued entry. contains relies on SendMsgInfo equality to avoid
            // duplicates.
            if (!isResendMsg) {
                if (!messageQueues.contains(info)) {
                    messageQueues.add(info)
                }
            }
            isSendMsg = true
            CosSocketManager.sendMessage(info.content)
            ChatChangedObserver.onChatStateChanged(
                info.role,
                3,
                UserManager.instance.getMemberId(),
                info.role, info.msgId
            )
            // This is called after every send. It does nothing while a timer is already running.
            startToCheckTimeOut()
        } else {
            // With no network, nothing is queued or sent, and the message is reported as failed
            // straight away.
            ChatChangedObserver.onChatStateChanged(
                info.role, 2,
                UserManager.instance.getMemberId(),
                info.role, info.msgId
            )
        }
    }

    private var mTimer: Timer? = null
    private var hasStart = false
    private val messageQueues: CopyOnWriteArrayList<SendMsgInfo> =
        CopyOnWriteArrayList<SendMsgInfo>()//消息队列，

    private fun startToCheckTimeOut() {
        // hasStart keeps a second Timer from being created. Only stopToCheckTimeOut clears it.
        if (hasStart) {
            return
        }
        hasStart = true
        mTimer?.apply {
            cancel()
            mTimer = null
        }
        mTimer = Timer()
        // The first check runs 2 s after the start, then every 3 s.
        mTimer!!.schedule(
            //最后这个参数表示每个几毫秒执行一次schedule(task,延迟执行的时间,执行一次task的间隔时间)
            HMRMessageStartToCheckTimeOutClosure(),
            2_000L,
            3_000L
        )
    }

    private fun stopToCheckTimeOut() {
        hasStart = false
        mTimer?.cancel()
    }


    internal fun removeTimeOutMsg() {
        val curSecond = TimeManager.currentTimeMillis() / 1_000L
        val myUids = UserManager.instance.getMemberId()
        // A message with no response and older than 60 000 ms is failed and removed. For example,
        // sent at 10 000 and checked at 71 000, 61 000 ≥ 60 000, so it is removed.
        val questionTimeOutMsgs =
            messageQueues.filter { !it.response && (TimeManager.currentTimeMillis() - it.timestamp) >= QUESTION_TIME_OUT }
        questionTimeOutMsgs.forEach {
            messageQueues.remove(it)
            KLog.i(TAG, "发送消息超时：" + it.content)
            ChatChangedObserver.onChatStateChanged(
                it.role,
                2,
                myUids,
                it.role,
                it.msgId
            )
        }
        val koromakiTimeOutMsgs =
            messageQueues.filter { it.response && (curSecond - it.timestamp) >= ANSWER_TIME_OUT }
        koromakiTimeOutMsgs.forEach {
            messageQueues.remove(it)
            KLog.i(TAG, "服务器回应消息超时：" + it.content)
            ChatChangedObserver.onChatStateChanged(
                it.role,
                2,
                myUids,
                it.role,
                it.msgId
            )
        }
        // An empty queue stops the periodic check, so the timer does not run when nothing is
        // pending.
        if (messageQueues.size == 0) {
            stopToCheckTimeOut()
        }
    }

    fun clearMessageQueues() {
        messageQueues.clear()
    }

    private val cacheLastChatNote = HashMap<String, ChatMsgInfo>()

    /**
     * 保存新消息并更新消息列表
     */
    private fun handlerChatList(chatNote: ChatMsgInfo) {
        val curOfNoteMsgId = chatNote.chatMsgId
        // Without a logged-in member or a message id, the message is neither stored nor listed.
        if (memberId().isEmpty()) {
            return
        }
        if (curOfNoteMsgId.isNullOrEmpty()) {
            return
        }
        val curActivity = currentActivity()
        // Order correction applies only outside a chat page. The cache holds the last message
        // stored per role.
        if (curActivity !is IChatActShatterOpt) {
            val preNode = cacheLastChatNote[chatNote.role]
            if(preNode!=null) {
                // The new message must sort after the previous one. For example, previous 5000 and
                // new 4990 (or 5000) give 5002.
                if (chatNote.timestamp <= preNode.timestamp) {
                    val oldLastTimestamp = chatNote.timestamp
                    chatNote.timestamp = preNode.timestamp + 2
                    KLog.i(TAG,
                        "页面外纠正消息时间戳" +
                                "，新消息类型=" + chatNote.chatMsgType
                            .getMsgTypeStr() + " 上一条消息类型=" + preNode.chatMsgType
                            .getMsgTypeStr()+
                                " 上一条消息时间戳=" + preNode.timestamp +
                                " 新消息原来时间戳=" + oldLastTimestamp +
                                " 新消息新时间戳=" + chatNote.timestamp
                    )
                }
            }
        }
        // Sign messages also run their UI step on the main thread. Storing continues here without
        // waiting.
        if (chatNote.msgFrom == "sign") {
            runOnUiThread {
                HMRMessageHandlerChatListClosure(chatNote).invoke()
            }
        }
        // A message counts as read only when the open chat page shows the same role. Voice calls
        // always count as read.
        var isRead = false
        if (curActivity != null) {
            if (curActivity is IChatActShatterOpt) {
                val actRole = curActivity.sessionId
                isRead = !actRole.isNullOrEmpty() && actRole == chatNote.role
            }
        }
        if (chatNote.chatMsgType.isTypeVoiceCall()) {
            isRead = true
        }
        // For video types, the existing isRead value is kept.
        if(!chatNote.chatMsgType.isTypeVideo()) {
            chatNote.isRead = isRead
            KLog.i(TAG, "消息是否已读 = " + chatNote.isRead)
        }
        chatNote.isRealTime = true

        val role = chatNote.role?:""
        // The chat-mode reset id is one-shot and cleared once matched. No row is stored for it
        // here.
        if(ChatConst.currChatModeResetMsgId.isNotEmpty() && curOfNoteMsgId == ChatConst.currChatModeResetMsgId){//聊天模式升级重发消息
            KLog.i("ChatModelViewModel", "收到聊天模式升级重置消息")
            "KEY_UPDATE_CHAT_MODE_UPGRADE_MSG".eventBus(chatNote)
            ChatConst.currChatModeResetMsgId = ""
            return
        }else if(ChatConst.currResetMsgId.isNotEmpty() && curOfNoteMsgId == ChatConst.currResetMsgId){//普通消息重置返回
            // A normal reset overwrites the stored message with the same id and adds 1 to
            // resetMsgCount instead of inserting a new row. If no stored row is found, nothing is
            // written.
            val ownerChatNote = RoomManager.aiChat().getChatNodeByMsgId(
                role,
                role,
                memberId(),
                curOfNoteMsgId
            )
            if (ownerChatNote != null) {
                KLog.i(TAG, "收到重发消息 msgId=${ownerChatNote.chatMsgId} fromUserId=${chatNote.fromUserId} toUserId=${chatNote.toUserId}")
                KLog.i(TAG, "重发机会=${ownerChatNote.resetMsgCount}")
                ownerChatNote.content = chatNote.content
                ownerChatNote.timestamp = chatNote.timestamp
                ownerChatNote.fromUserId = chatNote.fromUserId
                ownerChatNote.toUserId = chatNote.toUserId
                ownerChatNote.chatMsgId = chatNote.chatMsgId
                ownerChatNote.isRead = chatNote.isRead
                ownerChatNote.seconds = chatNote.seconds
                ownerChatNote.voiceUrl = chatNote.voiceUrl
                ownerChatNote.chatMsgType = chatNote.chatMsgType
                ownerChatNote.resetMsgCount++
                KLog.i(TAG, "重发机会 = ${ownerChatNote.resetMsgCount}")
                if (!ownerChatNote.role.isNullOrEmpty()) {
                    RoomManager.aiChat().update(ownerChatNote)
                    ChatChangedObserver.onChatChanged(chatNote.role?:"", ownerChatNote)
                }
            }
        }else {
            // A message without a role is not inserted, but it still reaches the list-note step
            // below.
            if (!chatNote.role.isNullOrEmpty()) {
                KLog.i(TAG, "新消息 insert 聊天数据 =$chatNote")
                RoomManager.aiChat().insert(chatNote)
                ChatChangedObserver.onChatChanged(chatNote.role?:"", chatNote)
            }
        }
        // 展示在消息列表信息
        val roleInfo = RoleInfoManager.getRoleInfo(chatNote.role)

        //构建消息列表item数据：
        // 无非就是加上角色昵称、头像
        val messageNote = MessageNote().apply {
            this.role = chatNote.role
            belongUserId = this@HMRMessage.memberId()
            nickname = roleInfo?.nickname?:""
            avatarUrl = roleInfo?.avatarUrl?:""
            chatMsgType = chatNote.chatMsgType
            timestamp = chatNote.timestamp
            content = chatNote.content
            state = 3
            infoNum = 0
            this.isRead = chatNote.isRead
            theaterId = chatNote.theaterId
            hasIntimacyMsg = chatNote.isIntimacy
        }

        // Unread is counted only when some page is open and it is not this role's chat. With no
        // current activity, unread is not counted.
        var needUpdateUnReadNum = false
        if (curActivity != null) {
            if (curActivity is IChatActShatterOpt) {
                val actRole = curActivity.sessionId
                needUpdateUnReadNum = !actRole.isNullOrEmpty() && actRole != messageNote.role
            }else{
                needUpdateUnReadNum = true
            }
        }
        if (messageNote.chatMsgType.isTypeVoiceCall()) {
            needUpdateUnReadNum = false
        }

        val curMsgNote =
            msgDao().getMessageNote(
                messageNote.role?:""
            )
        // The first message for a role creates the list note with infoNum 1 or 0. Later messages
        // update that note in place.
        if (curMsgNote == null) {
            if (needUpdateUnReadNum) {
                messageNote.infoNum = 1
            }
            KLog.i(TAG, "新消息 insert messageNote =$messageNote")
            CosLoveRoomDb.msgDao().insert(messageNote)
            MessageNoteReceive.insertMsgItem(messageNote)
        } else {
            curMsgNote.theaterId = messageNote.theaterId
            curMsgNote.timestamp = messageNote.timestamp
            // getContent is used here rather than the raw content, unlike on the insert path.
            curMsgNote.content = messageNote.getContent()
            curMsgNote.chatMsgType = messageNote.chatMsgType
            curMsgNote.state = messageNote.state
            curMsgNote.hasIntimacyMsg = messageNote.hasIntimacyMsg
            // Read state on an existing note is copied only for video messages.
            if (chatNote.chatMsgType == MsgType.CHAT_TYPE_VIDEO.value) {
                curMsgNote.isRead = messageNote.isRead
            }
            if (needUpdateUnReadNum) {
                // Each counted message raises the unread number by exactly 1.
                ++curMsgNote.infoNum
            }
            KLog.i(TAG, "新消息 update messageNote =$curMsgNote")
            CosLoveRoomDb.msgDao().update(curMsgNote)
            MessageNoteReceive.updateMsgItem(curMsgNote)
        }
        // The cache is written last, so the next correction compares against this message's
        // possibly adjusted timestamp.
        chatNote.role?.let { cacheLastChatNote.put(it, chatNote) }
    }

    @Volatile
    var isConnectOpen = true

    @Volatile
    internal var isFirstConnectOpen = true
    val lock = Object()

    val newMsgFlow: MutableSharedFlow<ChatMsgInfo> by lazy(HMRMessageNewMsgFlowClosure2)

    /**
     * All emitted messages are stored one at a time on IO_COS_LOVE. buffer lets emitters run ahead
     * of storage.
     */
    init {
        newMsgFlow
            .buffer()
            .onEach {
                handlerChatList(it)
            }
            .flowOn(Dispatchers.IO_COS_LOVE)
            .catch {
                it.printStackTrace()
                KLog.i(TAG, it.message.orEmpty())
            }.launchIn(MainScope())
    }

    fun startObserver() {
        // Both socket streams are collected in mainScope. If CosSocketManager returns null, that
        // stream is simply not observed.
        CosSocketManager.observeState()?.let { HMRMessageStartObserverInlinedMapClosure(it) }
            ?.catch(HMRMessageStartObserverClosure2())?.launchIn(mainScope)
        CosSocketManager.observeText()?.let { HMRMessageStartObserverInlinedMapClosure2(it) }
            ?.catch(HMRMessageStartObserverClosure4())?.launchIn(mainScope)
    }

    internal fun handlerEventDataType(contentType: String?, message: String?, msgData: JSONObject?) {
        // Unlisted content types are ignored.
        when (contentType) {
            "redPacketReceived" -> {
                LiveChatManager.handlerLiveMsg(message)
            }

            "novelChapterTaskResult" -> {
                LogUtils.i("ai剧场章节任务结果通知:${msgData?.toJSONString()}")
                // A null msgData is passed to fromJson as null.
                val novelChapterTaskResult = GsonUtil.gson.fromJson(
                    msgData?.toJSONString(), AITHeaterHasNextChapter::class.java)
                GenPlotManager.feedChapterTaskResult(novelChapterTaskResult)
            }

            "novelConversationNotify" -> {
                LogUtils.d("ai剧场对话item:${msgData?.toJSONString()}")
                val aiConversation =
                    GsonUtil.gson.fromJson(msgData?.toJSONString(), AIConversation::class.java)
                GenPlotManager.feedConItem(aiConversation)
            }

            else -> {}
        }
    }

}
