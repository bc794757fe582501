/*
 * Moves live one-to-one and group chat messages between the socket, the local Room tables and the
 * chat screens. handlerLiveMsg parses incoming socket text, works out whether it counts as read
 * and queues a receive task, while the send helpers build outgoing ChatMsgInfo objects and queue
 * send tasks. Tasks go into one TaskProcessPool, and handleTask runs LiveChatMsgTask instances
 * through handleMsgTask, which switches on the task type: 2 receive, 3 send, 4 timed-out. Sent
 * messages that expect an acknowledgement wait in messageQueues until a send ack or sendFail
 * removes them, or until the main-thread timeout runnable marks them failed after five seconds.
 * Most paths finish by rewriting the session summary row through insertOrUpdate.
 */
package com.ixbevia.coslove.manager.chat.livechat

import com.ixbevia.coslove.manager.chat.observer.MessageNoteReceive
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.collection.ArrayMap
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.AitInfo
import com.ixbevia.coslove.bean.ChatAndGroup
import com.ixbevia.coslove.manager.TimeManager
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.manager.chat.CosSocketManager
import com.ixbevia.coslove.manager.chat.MsgType
import com.ixbevia.coslove.manager.chat.RoleInfoManager
import com.ixbevia.coslove.manager.chat.livechat.remote.MessageParse
import com.ixbevia.coslove.manager.chat.livechat.task.AbstractTask
import com.ixbevia.coslove.manager.chat.livechat.task.TaskProcessPool
import com.ixbevia.coslove.manager.chat.livechat.task.impl.LiveChatMsgTask
import com.ixbevia.coslove.manager.chat.livechat.task.impl.MsgTask
import com.ixbevia.coslove.manager.chat.toMsgType
import com.ixbevia.coslove.manager.chat.toContentType
import com.ixbevia.coslove.manager.db.CharacterManager
import com.ixbevia.coslove.manager.db.RoomManager
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.manager.db.bean.MessageNote
import com.ixbevia.coslove.manager.db.bean.QuoteInfo
import com.ixbevia.coslove.manager.db.code.GroupChatRoomDb
import com.ixbevia.coslove.manager.db.code.msgDao
import com.ixbevia.coslove.mvp.chatlist.getMsgTypeStr
import com.ixbevia.coslove.mvp.chatlist.isTypeAck
import com.ixbevia.coslove.mvp.chatlist.isTypeHtml
import com.ixbevia.coslove.mvp.chatlist.isTypeImage
import com.ixbevia.coslove.mvp.chatlist.isTypeRedPacket
import com.ixbevia.coslove.mvp.chatlist.isTypeRedPacketReceive
import com.ixbevia.coslove.mvp.chatlist.isTypeRevoke
import com.ixbevia.coslove.mvp.chatlist.isTypeSendFail
import com.ixbevia.coslove.mvp.chatlist.isTypeText
import com.ixbevia.coslove.mvp.chatlist.isTypeVoice
import com.ixbevia.coslove.mvp.chatlist.service.OtherReqInterceptor
import com.ixbevia.coslove.mvp.live.ILiveChatActivity
import com.ixbevia.coslove.mvp.live.MsgCompute
import com.ixbevia.coslove.mvp.live.OssFileDownload
import com.ixbevia.coslove.utils.AppDirUtils
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.SandboxChild
import com.ixbevia.coslove.utils.kt.countNewLine
import com.ixbevia.coslove.utils.kt.currentActivity
import com.ixbevia.coslove.utils.kt.getFileExtensionFromUrl
import com.ixbevia.coslove.utils.kt.isMe
import com.ixbevia.coslove.utils.kt.md5
import com.ixbevia.coslove.utils.kt.orDef
import com.ixbevia.coslove.utils.kt.saveHasAitInfoWithMe
import com.hjq.toast.ToastUtils
import java.io.File
import java.util.HashMap
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE

/**
 * Process-wide singleton. The pending-ack queue, the timeout flag and handler, the send-time cache
 * and the task pool are shared by every caller and every queued task.
 */
object LiveChatManager {
    /**
     * Used as chatDataType on messages. It selects the socket path in getSendMsgPath, the table
     * returned by RoomManager.liveChat and the field layout of the outgoing JSON.
     */
    const val TYPE_PRIVATE: String = "liveChatMsg"
    const val TYPE_GROUP: String = "liveChatGroupMsg"

    //撤回
    private const val TYPE_REVOKE: String = "revoke"

    //事件
    private const val TYPE_EVENT: String = "event"

    //应答
    private const val TYPE_ACK: String = "ack"

    /**
     * Data type and message type of a server notice that a sent message failed. handleMsgTask
     * routes it by isTypeSendFail.
     */
    private const val TYPE_FAIL: String = "sendFail"
    private const val TYPE_RED_PACKET_RECEIVE: String = "redPacketReceived"
    private const val TYPE_RED_PACKET: String = "redPacket"

    const val GROUP_ROLE: String = "InterestGroup"

    //世界 groupId
    const val WORLD_ID: String = "666666"

    private const val TAG: String = "LiveChatManager"

    //私聊

    private const val privateChatPath: String = "/cosplay/v1/liveChat/private"

    //群聊
    private const val groupChatPath: String = "/cosplay/v1/liveChat/group"

    //撤回消息
    private const val revokeChatPath: String = "/cosplay/v1/liveChat/revoke"

    //应答
    private const val ackChatPath: String = "/cosplay/v1/liveChat/ack"


    //已发送、等待应答的消息，用于超时检查
    private val messageQueues = CopyOnWriteArrayList<ChatMsgInfo>()

    //消息超时
    private val timeOutHandler = Handler(Looper.getMainLooper())

    //是否验证线程已经启动
    @Volatile
    private var checkTimeOutRunning = false
    /**
     * Timeout sweep that runs on the main looper. Each pass fails every queued message that has
     * waited 5000 ms or more and queues a type 4 task for it. The sweep reschedules itself every 5
     * s until the queue empties.
     */
    private val mTimeOutRunnable = object :Runnable{
        override fun run() {
            // Holds the shared lock for the whole scan, so other code that synchronizes on lock
            // cannot interleave with it.
            synchronized(lock) {
                // CopyOnWriteArrayList iterators walk a snapshot, so removing from messageQueues
                // inside this loop does not throw and does not skip elements.
                val iterator = messageQueues.iterator()
                while (iterator.hasNext()) {
                    val checkMsg = iterator.next()
                    val mTimeOut = 5000L
                    // Example: a message stamped 10000 checked at 15000 gives 5000 >= 5000, so it
                    // times out. At 14999 it waits for the next pass.
                    if (TimeManager.currentTimeMillis() - checkMsg.timestamp >= mTimeOut) {
                        KLog.i(TAG, "消息超时，改为发送失败 = $checkMsg")
                        // 4：发送失败
                        putTaskInQueue(LiveChatMsgTask(4).apply {
                            // State 2 is the failed state. The send-ack branch later uses it to
                            // detect a late success.
                            checkMsg.state = 2
                            msg = checkMsg
                        })
                        messageQueues.remove(checkMsg)
                        // Clearing the flag here stops the reschedule below, and the next enqueue
                        // in the send branch starts a new sweep.
                        if (messageQueues.size == 0) {
                            checkTimeOutRunning = false
                            timeOutHandler.removeCallbacksAndMessages(null)
                        }
                    }
                }
                // The first run is posted 500 ms after the first enqueue. Later runs follow every
                // 5000 ms, so a message can be failed up to about 5 s after its deadline.
                if (checkTimeOutRunning) {
                    timeOutHandler.postDelayed(this, 5000L)
                }
            }

        }
    }
    /**
     * Monitor taken by the timeout sweep around its scan of messageQueues.
     */
    val lock = Any()
    /**
     * The pool is created and initialised on first access to the object, before any task can be
     * queued.
     */
    private val taskProcessPool = TaskProcessPool().apply { init() }
    /**
     * Data types that isLiveMsg accepts without looking at the payload.
     */
    val liveChatMsgs =
        arrayOf(TYPE_PRIVATE, TYPE_GROUP, TYPE_REVOKE, TYPE_FAIL, TYPE_RED_PACKET, TYPE_RED_PACKET_RECEIVE)

    val liveChatMsgsInEvent = arrayOf(TYPE_RED_PACKET_RECEIVE)

    /**
     * Main-dispatcher scope handed to OssFileDownload. Its completion callbacks store messages and
     * update the UI.
     */
    private val scope = MainScope()

    /**
     * Decides whether a socket frame belongs to live chat. Listed data types pass at once. ack
     * passes unless ackType is aiGroup, and event passes only when contentType is
     * redPacketReceived. Example: dataType ack with ackType aiGroup returns false. A null payload
     * or null type also returns false.
     */
    fun isLiveMsg(msgData: JSONObject?, dataType: String?): Boolean {
        msgData?:return false
        dataType?:return false
        if (liveChatMsgs.contains(dataType)) {
            return true
        }
        if (TYPE_ACK == dataType) {
            return msgData.getString("ackType") != "aiGroup"
        }
        if (TYPE_EVENT == dataType) {
            val contentType = msgData.getString("contentType")
            return contentType == TYPE_RED_PACKET_RECEIVE
        }
        return false
    }

    /**
     * Entry point for raw socket text. Every failure is caught by runCatching: a non-zero code
     * with a data key shows its msg as a toast, while other errors, including JSON parse errors,
     * are dropped silently.
     */
    fun handlerLiveMsg(message: String?) {
        runCatching {
            val msgOb = JSONObject.parseObject(message)
            KLog.i(TAG, "收到真人聊天消息=$message")
            val code = msgOb.getIntValue("code")
            // The error class depends only on whether the frame has a data key. The code value
            // travels inside the exception.
            if (code != 0) {
                if (msgOb.containsKey("data")) {
                    throw HasDataError(code, msgOb)
                } else {
                    throw NoDataError(code, msgOb)
                }
            }
            // When MessageParse.parse returns null, nothing is queued and nothing is reported.
            val msg: ChatMsgInfo? = MessageParse.parse(msgOb)
            KLog.i(TAG, "新消息打包完成 类型是 ${msg?.let { getMsgTypeStr(it.chatMsgType) }}\n")
            if (msg != null) {
                val activity = currentActivity()
                // A message counts as read if the open chat screen shows its session, if it is a
                // revoke, or if the current user sent it. insertOrUpdate uses this flag to decide
                // whether to bump the unread count.
                var isRead = false
                if (activity is ILiveChatActivity) {
                    val sessionId = activity.getSessionId()
                    if (!sessionId.isNullOrEmpty() && sessionId == msg.chatSessionId) {
                        isRead = true
                    }
                }
                if (isTypeRevoke(msg.chatMsgType)) {
                    isRead = true
                }

                if (msg.fromUserId.isMe()) {
                    isRead = true
                }
                msg.isRead = isRead
                KLog.i(TAG, "消息是否已读 = " + msg.isRead)
                // 2：接收
                putTaskInQueue(LiveChatMsgTask(2).apply {
                    this.msg = msg
                })
            }
        }.onFailure {
            when (it) {
                is HasDataError -> ToastUtils.show(it.msgOb.getString("msg"))
                is NoDataError -> {}
            }
        }
    }

    /**
     * Private text send with sender type 0. exitMap may carry a QuoteInfo under quoteInfo and a
     * JSONArray under aitInfoArray. The send branch of handleMsgTask reads both.
     */
    fun sendPrivateTextMsg(sessionId: String, receiverId: String, text: String, exitMap: HashMap<String, Any>?) {
        sendTextMsg(sessionId, receiverId, text, TYPE_PRIVATE, 0, exitMap)
    }

    fun sendGroupTextMsg(sessionId: String, receiverId: String, text: String, exitMap: HashMap<String, Any>?) {
        sendTextMsg(sessionId, receiverId, text, TYPE_GROUP, 0, exitMap)
    }

    /**
     * Builds a text ChatMsgInfo and queues it as a type 3 send task. needToCheckTimeOut puts the
     * message into the ack timeout queue once it reaches the socket.
     */
    private fun sendTextMsg(
        sessionId: String,
        receiverId: String,
        text: String,
        chatDataType: String,
        senderType: Int,
        exitMap: HashMap<String, Any>?
    ) {
        val msg = ChatMsgInfo.newSendMsg().apply {
            chatMsgType = "text".toMsgType().value
            this.chatSessionId = sessionId
            toUserId = receiverId
            content = text
            needToCheckTimeOut = true
            this.chatDataType = chatDataType
            this.senderType = senderType
            // The safe cast skips a quoteInfo value of any other type, so the message is sent
            // without a quote and hasQuote keeps its default.
            val quoteInfo = (exitMap?.get("quoteInfo") as? QuoteInfo)
            quoteInfo?.let {
                hasQuote = 1
                this.quoteInfo = it
            }

        }

        // A group message is queued only inside the MsgCompute.checkSameMsg callback, so it is
        // sent only if and when that callback runs. A private message is queued at once.
        if (chatDataType == TYPE_GROUP) {
            MsgCompute.checkSameMsg(msg) {
                putTaskInQueue(LiveChatMsgTask(3).apply {
                    this.msg = msg
                    this.exitMap = exitMap
                })
            }
        } else {
            // 3：发送
            putTaskInQueue(LiveChatMsgTask(3).apply {
                this.msg = msg
                this.exitMap = exitMap
            })
        }

    }

    //发送语音消息
    fun sendVoiceMsg(msg: ChatMsgInfo) {
        putTaskInQueue(LiveChatMsgTask(3).apply {
            this.msg = msg
        })
    }

    //发送图片消息
    fun sendImageMsg(msg: ChatMsgInfo) {
        putTaskInQueue(LiveChatMsgTask(3).apply {
            this.msg = msg
        })
    }

    //发送撤回消息（私聊界面)
    fun sendPrivateRevokeMsg(
        chatId: String,
        receiverId: String,
        msgId: String,
        isSendMsgToSocket: Boolean
    ) {
        // Reorders the arguments: the chat id becomes the session id and the revoked message id
        // comes before the receiver.
        sendRevokeMsg(chatId, msgId, receiverId, false, isSendMsgToSocket)
    }

    /**
     * 发送群聊的撤回消息
     * @param groupId 群聊Id
     * @param msgId 撤回的那条群聊消息的id
     * @param isSendMsgToSocket 此条撤回消息是否需要发送到服务器
     */
    fun sendGroupRevokeMsg(groupId: String, msgId: String, isSendMsgToSocket: Boolean) {
        // Group revokes have no single receiver, so "0" fills receiverId. The send branch then
        // writes "0" for chatId and receiverId.
        sendRevokeMsg(groupId, msgId, "0", true, isSendMsgToSocket)
    }

    /**
     * chatMsgId is the id of the message being withdrawn, not a new id. needToCheckTimeOut is
     * false, so the revoke never enters the timeout queue. When isSendMsgToSocket is false, the
     * send branch applies the revoke locally only.
     */
    private fun sendRevokeMsg(
        sessionId: String, msgId: String, receiverId: String, isGroupChat: Boolean, isSendMsgToSocket: Boolean
    ) {
        putTaskInQueue(LiveChatMsgTask(3).apply {
            this.msg = ChatMsgInfo.newSendMsg().apply {
                chatMsgType = MsgType.CHAT_TYPE_REVOKE.value
                chatDataType = TYPE_REVOKE
                chatSessionId = sessionId
                toUserId = receiverId
                needToCheckTimeOut = false
                senderType = 0
                chatMsgId = msgId
                this.isGroupChat = isGroupChat
                isRevoke = true
                this.isSendMsgToSocket = isSendMsgToSocket
                KLog.i(TAG, "发送撤回消息 = $this")
            }
        })
    }

    /**
     * Only text, voice and image messages can be resent, and other types return untouched. A fresh
     * timestamp restarts the 5 s ack deadline. The cleared error fields and state 0 let
     * checkMsgCanSend and the socket send run again. isReSend makes the UI reload the list instead
     * of inserting a duplicate row.
     */
    fun reSendMsg(msg: ChatMsgInfo) {
        if (!(isTypeText(msg.chatMsgType) || isTypeVoice(msg.chatMsgType) || isTypeImage(msg.chatMsgType))) {
            return
        }
        msg.run {
            timestamp = TimeManager.currentTimeMillis()
            state = 0
            this.isSendMsgToSocket = true
            errorType = 0
            errorText = ""
            KLog.i(TAG, "消息重发 timestamp = $timestamp")
            KLog.i(TAG, "消息重发 msg = $msg")
        }
        putTaskInQueue(LiveChatMsgTask(3).apply {
            this.msg = msg
            isReSend = true
        })
    }

    /**
     * Maps "fromUserId_chatMsgId" to each message sent to the socket. The receive branch reads and
     * removes the entry when the same message comes back, so it can order the echo after the local
     * copy.
     */
    private val cacheSendMsg = ArrayMap<String, ChatMsgInfo>()

    //接收到消息，发送应答消息msgId
    private fun sendAckMsgWhenReceive(msgId: String) {
        val info = ChatMsgInfo().apply {
            needToCheckTimeOut = false
            chatDataType = TYPE_ACK
            chatMsgType = MsgType.CHAT_TYPE_ACK.value
            chatMsgId = msgId
            senderType = 0
        }
        Log.i(TAG, "应答的消息是:$info")
        putTaskInQueue(LiveChatMsgTask(3).apply {
            this.msg = info
        })
    }

    /**
     * Tasks that are not LiveChatMsgTask are ignored here.
     */
    fun handleTask(task: AbstractTask) {
        if (task is LiveChatMsgTask) {
            handleMsgTask(task)
        }
    }

    /**
     * Dispatches on task type: 4 stores a timeout failure, 2 processes a received message, 3
     * builds and sends an outgoing one. Any other type, or a task without a message, does nothing.
     */
    private fun handleMsgTask(task: MsgTask) {
        when (task.type) {
            4 -> {
                val msg = task.msg?:return
                // Writes the failed state into the message table, then into the session row, then
                // tells the open screen. Without a session id, only the message table changes.
                RoomManager.liveChat(msg.chatDataType).updateMsgStatus(msg)
                msg.chatSessionId?.let {
                    msgDao().updateState(it, msg.state)
                    LiveChatMsgReceive.updateMsgFail(msg)
                }
            }
            2 -> {
                val msg = task.msg?:return
                // Acks are split by ackType, and only revoke and send have handlers. A revoke ack
                // confirms a withdrawal, and a send ack confirms delivery of a queued message.
                if (isTypeAck(msg.chatMsgType)) {
                    val ackType = msg.ackType
                    when (ackType) {
                        "revoke" -> {
                            // updateMsgIsRevoke turns the original row into revokeMsg text of text
                            // type. updateQuoteMsgIsRevoke marks rows that quote it, so both the
                            // message and its quotes read as withdrawn.
                            msg.isRevoke = true
                            RoomManager.liveChat(msg.chatDataType).run {
                                updateMsgIsRevoke(
                                    msg.chatSessionId ?: "",
                                    msg.chatMsgId ?: "",
                                    1,
                                    msg.revokeMsg ?: "",
                                    MsgType.CHAT_TYPE_TEXT.value
                                )
                                updateQuoteMsgIsRevoke(
                                    msg.chatSessionId ?: "",
                                    msg.chatMsgId ?: "",
                                    1,
                                    MsgType.CHAT_TYPE_TEXT.value
                                )
                            }
                            // toUserId comes from the stored session's member id so that
                            // insertOrUpdate can work out the peer. It is null when no session row
                            // exists.
                            val messageNote = msgDao().getMessageNote(msg.chatSessionId ?: "")
                            msg.toUserId = messageNote?.chatMemberId
                            // Only private revoke acks rewrite the session row. Group revoke acks
                            // only notify the screen below.
                            if (msg.chatDataType == TYPE_PRIVATE) {
                                //私聊撤回
                                msg.chatMsgType = MsgType.CHAT_TYPE_REVOKE.value
                                // Setting fromUserId to belongUserId makes insertOrUpdate take
                                // toUserId as the chat member.
                                msg.fromUserId = msg.belongUserId
                                KLog.i(TAG, "收到私聊撤回 ack")
                                insertOrUpdate(messageNote, msg)
                            }
                            LiveChatMsgReceive.receiveMsg(msg)
                        }
                        "send" -> {
                            val curNote =
                                RoomManager.liveChat(msg.chatDataType).getChatNoteById(msg.chatSessionId, msg.chatMsgId)
                            curNote?.also { note ->
                                var needRefresh = false
                                // State 2 means the message had already been failed, for example
                                // by the timeout sweep, before this ack arrived. It gets a fresh
                                // timestamp and is reinserted in the UI as a success.
                                if (note.state == 2) {
                                    note.timestamp = TimeManager.currentTimeMillis()
                                    needRefresh = true
                                }
                                // State 3 marks the message as confirmed by the server. Error
                                // fields are cleared so the failure badge disappears.
                                note.state = 3
                                note.errorText = ""
                                note.errorType = 0
                                note.isSendMsgToSocket = true
                                RoomManager.liveChat(msg.chatDataType).update(note)
                                KLog.i(TAG, "收到 send ack，是否需要刷新 = $needRefresh")
                                if (needRefresh) {
                                    LiveChatMsgReceive.insertResendSuccessMsg(note)
                                }
                            }

                            //从检查队列中移除
                            val iterator = messageQueues.iterator()
                            // Removes every queued entry with this id, not just the first. The
                            // timeout sweep then ignores the message.
                            while (iterator.hasNext()) {
                                val checkMsg = iterator.next()
                                if (checkMsg.chatMsgId == msg.chatMsgId) {
                                    KLog.i(TAG, "收到 ack 消息，从检查队列中移除 msgId = ${checkMsg.chatMsgId}")
                                    messageQueues.remove(checkMsg)
                                }
                            }
                        }
                    }
                } else if (isTypeSendFail(msg.chatMsgType)) { //消息发送失败
                    //从检查队列中移除
                    val iterator = messageQueues.iterator()
                    while (iterator.hasNext()) {
                        val checkMsg = iterator.next()
                        if (checkMsg.chatMsgId == msg.chatMsgId) {
                            KLog.i(TAG, "收到 ack#sendFail 消息，从检查队列中移除 msgId = ${checkMsg.chatMsgId}")
                            messageQueues.remove(checkMsg)
                        }
                    }
                    val messageNote = msgDao().getMessageNote(msg.chatSessionId ?: "")
                    msg.apply {
                        fromUserId = msg.belongUserId
                        toUserId = messageNote?.chatMemberId
                    }
                    KLog.i(TAG, "接收到发送失败消息 msg = $msg")
                    LiveChatMsgReceive.sendFailType(msg.chatSessionId)
                    // A failure with no message id does not match any local row. It gets a random
                    // UUID and state 2 and is stored as a new failed row, so the user still sees
                    // it.
                    if (msg.chatMsgId.isNullOrEmpty()) {
                        msg.chatMsgId = UUID.randomUUID().toString()
                        msg.state = 2
                        RoomManager.liveChat(msg.chatDataType).insertReplace(msg)
                        insertOrUpdate(messageNote, msg)
                        LiveChatMsgReceive.refreshMsgList(msg.chatSessionId)
                    } else {
                        // With an id, only an existing stored row is updated. If no row matches,
                        // no row or session is written and the screen is not notified.
                        val note =
                            RoomManager.liveChat(msg.chatDataType).getChatNoteById(msg.chatSessionId, msg.chatMsgId)
                        note?.also {
                            it.state = 2
                            it.errorType = msg.errorType
                            it.errorText = msg.errorText
                            RoomManager.liveChat(msg.chatDataType).update(it)
                            insertOrUpdate(messageNote, msg)
                            KLog.i(TAG, "消息为发送失败状态 note = $it")
                            LiveChatMsgReceive.updateMsgFail(it)
                        }
                    }
                } else { //接收到其它消息类型时
                    // Every other received message with an id is acknowledged back to the server
                    // before local processing.
                    msg.chatMsgId?.let { sendAckMsgWhenReceive(it) }
                    Log.i(TAG, "接收时间=${msg.timestamp}")

                    // 接收时间早于本地发送时间时，修正为发送时间之后
                    val key = msg.fromUserId + "_" + msg.chatMsgId
                    // Example: a message sent locally at 1000 that comes back stamped 990 is moved
                    // to 1001, so it sorts after the local copy. Only echoes of this device's own
                    // sends match a key.
                    val sendMsg = cacheSendMsg.get(key)
                    if (sendMsg != null && msg.timestamp < sendMsg.timestamp) {
                        msg.timestamp = sendMsg.timestamp + 1
                        Log.i(TAG, "时间修正=${msg.timestamp}")
                    }
                    // The key is removed whether or not it matched, so each sent message corrects
                    // at most one received copy.
                    cacheSendMsg.remove(key)

                    //检查聊天信息是否有人@我
                    val aitMsgInfo = msg.aitInfoList?.find {
                        it.userId == UserManager.getInstance().memberId
                    }
                    aitMsgInfo?.also {
                        msg.aitMsgId = msg.chatMsgId
                        KLog.i(TAG, "有人@我 aitMsgId = ${msg.chatMsgId}")
                    }
                    // Fills imageFilePath or voiceFilePath before the row is stored, so the stored
                    // message already points at its sandbox file.
                    msg.setUpLocalMediaPath()

                    when {
                        isTypeText(msg.chatMsgType) || isTypeHtml(msg.chatMsgType) -> {
                            // For a text that quotes an image or voice, the quoted file is
                            // downloaded first. Storing, UI insertion and the session update all
                            // happen in the download callback, and the return skips the session
                            // update below.
                            if (msg.hasQuote == 1 && (isTypeImage(msg.quoteInfo?.quoteType) || isTypeVoice(msg.quoteInfo?.quoteType))) {
                                downloadQuoteWhenIsTypeImageOrVoice(msg)
                                return
                            } else {
                                KLog.i(TAG, "消息入库=$msg")
                                RoomManager.liveChat(msg.chatDataType).insertReplace(msg)
                                LiveChatMsgReceive.insertMsg(msg)
                            }
                        }
                        isTypeRevoke(msg.chatMsgType) -> {
                            KLog.i(TAG, "属于撤回的消息=$msg")
                            // Chooses the private or group table from isGroupChat before the
                            // lookup.
                            msg.chatDataType = if (!msg.isGroupChat) TYPE_PRIVATE else TYPE_GROUP
                            RoomManager.liveChat(msg.chatDataType).run {
                                updateMsgIsRevoke(
                                    msg.chatSessionId ?: "",
                                    msg.chatMsgId ?: "",
                                    1,
                                    msg.revokeMsg ?: "",
                                    MsgType.CHAT_TYPE_TEXT.value
                                )
                                updateQuoteMsgIsRevoke(
                                    msg.chatSessionId ?: "",
                                    msg.chatMsgId ?: "",
                                    1,
                                    MsgType.CHAT_TYPE_TEXT.value
                                )
                            }
                            val note = msgDao().getMessageNote(msg.chatSessionId ?: "")
                            msg.toUserId = note?.chatMemberId
                            LiveChatMsgReceive.receiveMsg(msg)
                        }
                        isTypeRedPacket(msg.chatMsgType) -> {
                            KLog.i(TAG, "红包消息入库=$msg")
                            RoomManager.liveChat(msg.chatDataType).insertReplace(msg)
                            LiveChatMsgReceive.insertMsg(msg)
                        }
                        isTypeRedPacketReceive(msg.chatMsgType) -> {
                            KLog.i(TAG, "红包被领取消息=$msg")
                            RoomManager.liveChat(msg.chatDataType).insertReplace(msg)
                            LiveChatMsgReceive.insertMsg(msg)
                        }
                        else -> {
                            Log.i(TAG, "其他的消息是啥=$msg")
                            if (!msg.isRevoke) {
                                downloadAndUpdateWhenIsTypeImageOrVoice(msg, false)
                            }
                        }
                    }
                    // Runs for every receive path that did not return early, including before an
                    // image or voice download finishes.
                    val messageNote = msgDao().getMessageNote(msg.chatSessionId ?: "")
                    insertOrUpdate(messageNote, msg)
                }
            }
            // Builds the socket JSON. The path comes from getSendMsgPath, which throws for a
            // chatDataType not in its table. Ack messages stop after the common fields.
            3 -> {
                val msg = task.msg?:return
                val exitMap = task.exitMap
                val sendObj = JSONObject()
                sendObj.put("path", msg.chatDataType?.let { getSendMsgPath(it) })
                sendObj.put("msgId", msg.chatMsgId)
                sendObj.put("senderType", msg.senderType)
                if (isTypeAck(msg.chatMsgType)) {
                    KLog.i(TAG, "发送确认收到 ack = ${sendObj.toJSONString()}")
                    CosSocketManager.sendMessage(sendObj.toJSONString())
                    return
                }
                sendObj.put("senderId", msg.fromUserId)
                // Field layout depends on the data type: private messages fill chatId and
                // receiverId, and group messages fill groupId.
                if (msg.chatDataType == TYPE_PRIVATE) {
                    sendObj.put("chatId", msg.chatSessionId)
                    sendObj.put("receiverId", msg.toUserId)
                }
                if (msg.chatDataType == TYPE_GROUP) {
                    sendObj.put("groupId", msg.chatSessionId)
                }
                if (msg.chatDataType == TYPE_REVOKE) {
                    // Example: a group revoke in group g1 sends chatId "0", groupId g1 and
                    // receiverId "0". A private revoke sends its session id, "0" for groupId and
                    // its receiver.
                    sendObj.put("chatId", if (msg.isGroupChat) "0" else msg.chatSessionId)
                    sendObj.put("groupId", if (msg.isGroupChat) msg.chatSessionId else "0")
                    sendObj.put("receiverId", if (msg.isGroupChat) "0" else msg.toUserId)
                }
                // With isSendMsgToSocket false, a revoke never reaches the socket and is instead
                // applied to the local table, session row and screen, as if it had been received.
                if (isTypeRevoke(msg.chatMsgType)) {
                    if (msg.isSendMsgToSocket) {
                        KLog.i(TAG, "发送撤回消息 = ${sendObj.toJSONString()}")
                        CosSocketManager.sendMessage(sendObj.toJSONString())
                    } else {
                        msg.chatDataType = if (!msg.isGroupChat) TYPE_PRIVATE else TYPE_GROUP
                        RoomManager.liveChat(msg.chatDataType).updateMsgIsRevoke(
                            msg.chatSessionId ?: "",
                            msg.chatMsgId ?: "",
                            1,
                            msg.revokeMsg ?: "",
                            MsgType.CHAT_TYPE_TEXT.value
                        )
                        val note = msgDao().getMessageNote(msg.chatSessionId ?: "")
                        insertOrUpdate(note, msg)
                        LiveChatMsgReceive.receiveMsg(msg)
                    }
                } else {
                    // Converts the numeric message type back to the content type string that the
                    // server expects.
                    sendObj.put("contentType", msg.chatMsgType.toContentType())

                    sendObj.put("content", msg.content)

                    sendObj.put("senderNickname", msg.nickname)
                    sendObj.put("senderAvatar", msg.avatarUrl)
                    if (isTypeImage(msg.chatMsgType)) {
                        sendObj.put("mediaUrl", msg.imgUrl)
                    }
                    if (isTypeVoice(msg.chatMsgType)) {
                        sendObj.put("mediaUrl", msg.voiceUrl)
                        sendObj.put("seconds", msg.seconds)
                    }
                    if (msg.hasQuote == 1) {
                        sendObj.put("replyContent", JSONObject().apply {
                            put("msgId", msg.quoteInfo?.quoteMsgId)
                            put("nickname", msg.quoteInfo?.quoteNickname)
                            put("contentType", msg.quoteInfo?.quoteType.toContentType())
                            put("mediaUrl", msg.quoteInfo?.quoteFileUrl)
                            put("seconds", msg.quoteInfo?.quoteSeconds)
                            val quoteContent = msg.quoteInfo?.quoteContent
                            var content : String?= quoteContent
                            // Strips a sender prefix from the quoted text. Example: "Tom: hi"
                            // gives index 3 and substring(4) gives " hi". At index 0 or -1, the
                            // whole text is kept.
                            val index = (msg.quoteInfo?.quoteContent?:"").indexOf(": ")

                            if(index > 0){
                                content = content?.substring(index + 1)
                            }
                            put("content", content)
                        })
                    }
                    // The value must be a JSONArray. It is sent unchanged as atUserIds, and only
                    // its JSONObject entries become local AitInfo items.
                    if (exitMap != null && exitMap.containsKey("aitInfoArray")) {
                        val aitInfoArray = exitMap["aitInfoArray"] as JSONArray
                        sendObj.put("atUserIds", aitInfoArray)
                        val aitInfoList = mutableListOf<AitInfo>()
                        for (i in 0 until aitInfoArray.size) {
                            val ob = aitInfoArray[i]
                            if (ob is JSONObject) {
                                val aitInfo = AitInfo(ob.getString("nickname"), ob.getString("userId"))
                                aitInfoList.add(aitInfo)
                            }
                        }
                        msg.aitInfoList = aitInfoList
                    }

                    // Image and voice rows are stored in the download callback. Other types are
                    // stored now, before the group check reads the table.
                    if (isTypeImage(msg.chatMsgType) || isTypeVoice(msg.chatMsgType)) {
                        downloadAndUpdateWhenIsTypeImageOrVoice(msg, true)
                    } else {
                        RoomManager.liveChat(msg.chatDataType).insertReplace(msg)
                    }
                    // Must run before the socket send. A failed check clears isSendMsgToSocket and
                    // sets state 2, so the message is saved with its error but never sent.
                    if (msg.chatDataType == TYPE_GROUP) {
                        checkMsgCanSend(msg)
                    }

                    val messageNote = msgDao().getMessageNote(msg.chatSessionId ?: "")
                    insertOrUpdate(messageNote, msg)
                    // Only messages that are actually sent are cached for the time fix and, when
                    // needToCheckTimeOut is set, tracked for the ack timeout.
                    if (msg.isSendMsgToSocket) {
                        Log.i(TAG, "发送时间=${msg.timestamp}")

                        // 缓存发送的消息，用于修正接收时间
                        val key = msg.fromUserId + "_" + msg.chatMsgId
                        cacheSendMsg.put(key, msg)

                        KLog.i(TAG, "发送消息 = ${sendObj.toJSONString()}")
                        CosSocketManager.sendMessage(sendObj.toJSONString())
                        if (msg.needToCheckTimeOut) {
                            messageQueues.add(msg)
                            // Starts the sweep 500 ms after the first tracked message. Later
                            // messages join the running sweep.
                            if (!checkTimeOutRunning) {
                                checkTimeOutRunning = true
                                timeOutHandler.postDelayed(mTimeOutRunnable, 500L)
                            }
                        }
                    }

                    // For image and voice, a check failure shows the failure and scrolls down.
                    // Otherwise, only a resend refreshes the list, since the download callback
                    // inserts the row. Text resends reload the list, and new texts are inserted.
                    if (isTypeImage(msg.chatMsgType) || isTypeVoice(msg.chatMsgType)) {
                        if (!msg.errorText.isNullOrEmpty() && msg.errorType != 0) {
                            LiveChatMsgReceive.updateMsgFail(msg)
                            LiveChatMsgReceive.scrollToBottom(200L)
                        } else {
                            if (task.isReSend) {
                                LiveChatMsgReceive.refreshMsgList(msg.chatSessionId)
                            }
                        }

                    } else {
                        if (task.isReSend) {
                            LiveChatMsgReceive.refreshMsgList(msg.chatSessionId)
                        } else {
                            LiveChatMsgReceive.insertMsg(msg, true)
                        }
                    }
                }
            }
        }
    }

    //检查消息是否可以发送
    private fun checkMsgCanSend(msg: ChatMsgInfo) {
        // A message that already carries an error is left as it is.
        if (msg.errorText?.isNotEmpty() == true && msg.errorType != 0) {
            return
        }
        // 检查消息是否可以发送
        val chatNotesExceptStateFail =
            GroupChatRoomDb.dao().getAllChatListExceptStateFail(
                groupId = msg.chatSessionId ?: "",
                limit = 20,
                offset = 0
            )
        var errorType = 0 //错误类型：1.行数过多  2.发送太快  3.内容太长
        var isMeMsgCount = 0
        var errorText = ""
        chatNotesExceptStateFail?.forEach {
            if (it.fromUserId.isMe()) isMeMsgCount++
        }
        KLog.i(TAG, "isMeMsgCount = $isMeMsgCount")
        //统计自己发送的消息，超过10条，则发送失败
        if (isMeMsgCount > 10) {
            errorType = 2
            errorText = "聊天太快了，请等等再发送吧"
        }
        //统计发送消息的长度
        if ((msg.content?.length.orDef()) > 300) {
            errorType = 3
            errorText = "内容太长了，请勿刷屏"
        }
        //统计要发送的消息是多少行
        val lineNum = (msg.content?.let { it.countNewLine() }.orDef()) + 1
        KLog.i(TAG, "行数 = $lineNum")
        if (lineNum > 10) {
            errorType = 1
            errorText = "请勿刷屏"
        }
        // On failure, the error is written both to the in-memory message and to the group table
        // row.
        if (errorType != 0 && errorText.isNotEmpty()) {
            msg.errorType = errorType
            msg.errorText = errorText
            msg.isSendMsgToSocket = false
            msg.state = 2
            GroupChatRoomDb.dao().updateErrorText(
                groupId = msg.chatSessionId ?: "",
                msgId = msg.chatMsgId ?: "",
                errorType = msg.errorType,
                errorText = msg.errorText ?: ""
            )
            KLog.i(TAG, "发送失败，原因 = $errorText")
        }
    }

    //当 type 为图片或语音时，下载文件到本地沙盒
    private fun downloadAndUpdateWhenIsTypeImageOrVoice(info: ChatMsgInfo, isSend: Boolean) {
        var fileType: String? = null
        var fileUrl: String? = null
        if (isTypeVoice(info.chatMsgType)) {
            fileType = AppDirUtils.getSandboxPath(SandboxChild.LIVE_VOICE)
            fileUrl = info.voiceUrl
        } else if (isTypeImage(info.chatMsgType)) {
            fileType = AppDirUtils.getSandboxPath(SandboxChild.LIVE_IMAGE)
            fileUrl = info.imgUrl
        }
        if (fileType.isNullOrEmpty()) {
            return
        }
        if (fileUrl.isNullOrEmpty()) {
            return
        }

        OssFileDownload.download(scope, fileType, "", fileUrl) {
            RoomManager.liveChat(info.chatDataType).insertReplace(info)
            LiveChatMsgReceive.insertMsg(info, isSend)
        }
    }

    /**
     * Same as the download above, but fetches the quoted file. The callback also writes the
     * session row, which the receive branch skipped.
     */
    private fun downloadQuoteWhenIsTypeImageOrVoice(info: ChatMsgInfo) {
        var fileType: String? = null
        val fileUrl = info.quoteInfo?.quoteFileUrl
        if (isTypeVoice(info.quoteInfo?.quoteType)) {
            fileType = AppDirUtils.getSandboxPath(SandboxChild.LIVE_VOICE)
        } else if (isTypeImage(info.quoteInfo?.quoteType)) {
            fileType = AppDirUtils.getSandboxPath(SandboxChild.LIVE_IMAGE)
        }
        if (fileType.isNullOrEmpty()) {
            return
        }
        if (fileUrl.isNullOrEmpty()) {
            return
        }

        OssFileDownload.download(scope, fileType, "", fileUrl) {
            RoomManager.liveChat(info.chatDataType).insertReplace(info)
            LiveChatMsgReceive.insertMsg(info)
            insertOrUpdate(msgDao().getMessageNote(info.chatSessionId ?: ""), info)
        }
    }


    //根据类型 chatDataType 获取发送路径
    private fun getSendMsgPath(chatDataType: String): String = when (chatDataType) {
        TYPE_PRIVATE -> privateChatPath
        TYPE_GROUP -> groupChatPath
        TYPE_REVOKE -> revokeChatPath
        TYPE_ACK -> ackChatPath
        else -> throw IllegalArgumentException("找不到类型 $chatDataType 对应的路径 path")
    }

    /**
     * In groups, nickname and avatar are cached only for sender type 0. In private chats, they are
     * cached for every sender.
     */
    private fun updateAvatarAndNickName(info: ChatMsgInfo) {
        if (info.chatDataType == TYPE_GROUP) {
            if (info.senderType == 0) {
                CharacterManager.updateNicknameAndAvatar(
                    info.fromUserId ?: "",
                    info.nickname,
                    info.avatarUrl
                )
            }
        } else {
            CharacterManager.updateNicknameAndAvatar(
                info.fromUserId ?: "",
                info.nickname,
                info.avatarUrl
            )
        }
    }

    //设置本地图片/语音文件路径
    fun ChatMsgInfo.setUpLocalMediaPath(): ChatMsgInfo {
        var fileType: String? = null
        var fileUrl: String? = null
        var isImage = false
        when {
            isTypeVoice(chatMsgType) -> {
                fileType = AppDirUtils.getSandboxPath(SandboxChild.LIVE_VOICE)
                fileUrl = voiceUrl
                isImage = false
            }
            isTypeImage(chatMsgType) -> {
                fileType = AppDirUtils.getSandboxPath(SandboxChild.LIVE_IMAGE)
                fileUrl = imgUrl
                isImage = true
            }
        }
        if (fileType.isNullOrEmpty()) {
            return this
        }
        if (fileUrl.isNullOrEmpty()) {
            return this
        }

        val fileExtension = fileUrl.getFileExtensionFromUrl()
        val fileName = "${fileUrl.md5()}.$fileExtension"
        val tempFile = File(fileType, fileName)
        if (isImage) {
            imageFilePath = tempFile.absolutePath
        } else {
            voiceFilePath = tempFile.absolutePath
        }
        return this
    }

    /**
     * Creates or updates the session summary row for msg. Unread count, mention flag and
     * red-packet tip are applied only when no chat screen is open or a different session's screen
     * is open. An open chat screen with an empty session id applies none of them.
     */
    private fun insertOrUpdate(session: MessageNote?, msg: ChatMsgInfo) {
        //是否更新未读消息数量
        var needUpdateUnReadNum = false
        //是否有人提醒我信息
        var hasAitInfoWithMe = false
        //是否需要展示红包提示
        var hasRedPacketTip = false

        val activity = currentActivity()
        if (activity is ILiveChatActivity) {
            val sessionId = activity.getSessionId()
            if (!sessionId.isNullOrEmpty() && sessionId != msg.chatSessionId) {
                needUpdateUnReadNum = true
                hasAitInfoWithMe = true
                hasRedPacketTip = true
            }
        } else {
            needUpdateUnReadNum = true
            hasAitInfoWithMe = true
            hasRedPacketTip = true
        }

        //更新聊天会话
        val chatMemberId = when (msg.belongUserId) {
            msg.fromUserId -> msg.toUserId
            else -> msg.fromUserId
        }
        KLog.i(TAG, "insertOrUpdate chatMemberId=$chatMemberId msg=$msg")
        getSessionNickNameAndAvatar(msg) { nickname, avatarUrl ->
            val note = session ?: MessageNote().apply {
                belongUserId = msg.belongUserId
                liveChat = 1
                liveChatType = if (msg.chatDataType == TYPE_GROUP) 1 else 0
            }
            // role stores the session id.
            note.role = msg.chatSessionId ?: ""
            note.chatMemberId = chatMemberId
            note.nickname = nickname
            note.avatarUrl = avatarUrl
            note.content = msg.content
            note.timestamp = msg.timestamp
            note.state = msg.state
            // Adds 1 to the unread count only for messages not marked read by handlerLiveMsg.
            if (needUpdateUnReadNum && !msg.isRead) {
                note.infoNum = note.infoNum + 1
            }
            if (hasAitInfoWithMe && !msg.aitMsgId.isNullOrEmpty()) {
                KvModel.saveHasAitInfoWithMe(msg.chatSessionId ?: "", 1)
            }
            if (hasRedPacketTip && isTypeRedPacket(msg.chatMsgType)) {
                note.hasRedPacketTip = 1
            }
            // The row is written and the list notified inside the callback, so the timing follows
            // getSessionNickNameAndAvatar.
            msgDao().insertReplace(note)
            MessageNoteReceive.insertMsgItem(note)
        }
    }

    /**
     * Supplies the name and avatar shown for a session. Groups use the cached chat-and-group list
     * matched by session id, with empty strings when there is no match. Private chats with sender
     * type 0 ask CharacterManager on the IO_COS_LOVE dispatcher and fall back to the message's own
     * fields. Other sender types read RoleInfoManager.
     */
    private fun getSessionNickNameAndAvatar(msg: ChatMsgInfo, callback: (nickname: String, avatarUrl: String) -> Unit) {
        val chatAndGroupList = OtherReqInterceptor.chatAndGroupList.value as List<ChatAndGroup>
        if (msg.chatDataType == TYPE_GROUP) {
            val chatAndGroup: ChatAndGroup? = chatAndGroupList.firstOrNull {
                it.sessionId == msg.chatSessionId
            }
            val nickname = chatAndGroup?.nickname ?: ""

            val chatAndGroup1: ChatAndGroup? = chatAndGroupList.firstOrNull {
                it.sessionId == msg.chatSessionId
            }
            val avatarUrl = chatAndGroup1?.avatarUrl ?: ""
            callback(nickname, avatarUrl)
            return
        }
        // The other party: the receiver when the current user sent the message, otherwise the
        // sender.
        val chatMemberId = if (msg.fromUserId.isMe()) msg.toUserId else msg.fromUserId
        if (msg.senderType == 0) {
            CharacterManager.requestUserInfo(
                CoroutineScope(Dispatchers.IO_COS_LOVE),
                chatMemberId,
                callback = { userInfo ->
                    callback(
                        userInfo?.nickname ?: msg.nickname ?: "",
                        userInfo?.avatar ?: msg.avatarUrl ?: ""
                    )
                }
            )
        } else {
            val roleInfo = RoleInfoManager.getRoleInfo(chatMemberId)
            val nickname = roleInfo?.nickname ?: ""
            val avatarUrl = roleInfo?.avatarUrl ?: ""
            callback(nickname, avatarUrl)
        }
    }

    /**
     * 添加一个任务
     * @param task
     */
    internal fun putTaskInQueue(task: AbstractTask) {
        taskProcessPool.put(task)
    }

    /**
     * Thrown by handlerLiveMsg for a non-zero code when the frame has a data key. Its msg text is
     * shown as a toast.
     */
    class HasDataError(val code: Int, val msgOb: JSONObject) : Exception()
    class NoDataError(val code: Int, val msgOb: JSONObject) : Exception()
}
