/*
 * Routes AI-chat traffic between the socket and local storage. Incoming socket JSON is parsed into
 * a message task or sent to the error handler, and outgoing text is wrapped as a task too. Every
 * task is put into one TaskProcessPool, and handleTask dispatches an AiChatMsgTask by its type (2
 * incoming, 3 outgoing, 4 timed-out send) to the chat database, the conversation summary
 * (MessageNote) and AIChatMsgListener. Sent messages that need checking wait in messageQueues,
 * which a main-looper runnable scans every five seconds. A confirm reply, a 4013 or 4015 error, or
 * a 60-second timeout removes them.
 */
package com.ixbevia.coslove.manager.chat.aichat

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.collection.ArrayMap
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.MainActivity
import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.manager.LoginManager
import com.ixbevia.coslove.manager.TimeManager
import com.ixbevia.coslove.manager.chat.CosSocketManager
import com.ixbevia.coslove.manager.chat.livechat.remote.MessageParse
import com.ixbevia.coslove.manager.chat.livechat.task.AbstractTask
import com.ixbevia.coslove.manager.chat.livechat.task.TaskProcessPool
import com.ixbevia.coslove.manager.chat.livechat.task.impl.AiChatMsgTask
import com.ixbevia.coslove.manager.chat.observer.MessageNoteReceive
import com.ixbevia.coslove.manager.chat.toContentType
import com.ixbevia.coslove.manager.chat.toMsgType
import com.ixbevia.coslove.manager.db.RoomManager
import com.ixbevia.coslove.manager.db.bean.ChatEnum
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.manager.db.bean.MessageNote
import com.ixbevia.coslove.manager.db.code.msgDao
import com.ixbevia.coslove.mvp.chat.AIChatRoundManager
import com.ixbevia.coslove.mvp.chat.comm.ChatConst
import com.ixbevia.coslove.mvp.chat.comm.IChatActShatterOpt
import com.ixbevia.coslove.mvp.chatlist.getContent
import com.ixbevia.coslove.mvp.chatlist.getMsgTypeStr
import com.ixbevia.coslove.mvp.chatlist.isTypeVideo
import com.ixbevia.coslove.mvp.chatlist.isTypeVoiceCall
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.Router
import com.ixbevia.coslove.utils.kt.currentActivity
import com.ixbevia.coslove.utils.kt.eventBus
import com.ixbevia.coslove.utils.kt.isMe
import com.ixbevia.coslove.utils.kt.memberId
import com.ixbevia.coslove.utils.optimus.IOptimusTask
import com.ixbevia.coslove.utils.optimus.OptimusTaskManager
import com.ixbevia.lib.common.utils.ActivityManager
import com.hjq.toast.ToastUtils
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Singleton, so the queues, the cache and the timeout flag are shared by every caller in the
 * process.
 */
object AIChatSocketMsgManager {

    private const val TAG = "AIChatSocketMsgManager"

    /**
     * Age in milliseconds (60000) after which an unconfirmed sent message is marked failed by
     * mTimeOutRunnable.
     */
    const val AI_MSG_TIME_OUT = 60 * 1000L
    /**
     * Carries the server's non-zero code and the whole parsed reply, so the error handler can read
     * msg, msgId and role from it.
     */
    class AIChatError(val code: Int, val msgOb: JSONObject) : Exception()
    /**
     * Single pool that every AiChatMsgTask goes through via putTaskInQueue; it is initialised once
     * in init.
     */
    private val taskProcessPool = TaskProcessPool()
    /**
     * True while mTimeOutRunnable is scheduled; it stops the send path from posting a second copy
     * of the checker.
     */
    @Volatile
    private var checkTimeOutRunning = false
    //消息缓存
    private val cacheSendMsg = ArrayMap<String, ChatMsgInfo>()
    //等待确认的消息队列，用于超时检查
    private val messageQueues = CopyOnWriteArrayList<ChatMsgInfo>()
    //超时检查处理队列
    private val timeOutHandler = Handler(Looper.getMainLooper())
    /**
     * Runs handlerMsg for messages whose role is neither empty nor "0".
     */
    private var msgQueueTaskManager = OptimusTaskManager()

    /**
     * Runs once when the object is first accessed, before any task can be put into the pool.
     */
    init {
        taskProcessPool.init()
    }

    /**
     * 处理ai消息
     */
    fun handlerAIChatMsg(message: String) {
        // Any exception is caught here; only AIChatError gets handled, so unparsable JSON or a
        // parse failure is dropped without notice.
        runCatching {
            val msgOb = JSONObject.parseObject(message)
            KLog.i(TAG, "收到AI聊天消息=${message}")
            val code = msgOb.getIntValue("code")
            if (code == 0 && msgOb.containsKey("data")){
                val msg = MessageParse.parse(msgOb)
                msg?.chatEnum = ChatEnum.AI_CHAT
                KLog.i(TAG, "AI消息打包完成 类型是 ${msg?.let { getMsgTypeStr(it.chatMsgType) }}\n")
                if (msg != null) {
                    // A null result from MessageParse.parse is ignored. Role-less messages skip
                    // handlerMsg, so their isRead and isRealTime flags are left as parsed.
                    if (msg.role.isNullOrEmpty()) {   //空角色，直接入队处理
                        val task = AiChatMsgTask(2)
                        task.msg = msg
                        putTaskInQueue(task)
                    } else if (msg.role == "0"){
                        // Role "0" is handled at once on the calling thread.
                        handlerMsg(msg)
                    } else {
                        // Other roles are handed to OptimusTaskManager instead of being handled on
                        // the calling thread.
                        msgQueueTaskManager.addTask(object : IOptimusTask {
                            override fun run() {
                                handlerMsg(msg)
                            }
                        })
                    }
                }

            }else{
                // Reached when the code is non-zero or "data" is absent; a code of 0 without data
                // also ends up in the error handler, under the else branch.
                throw AIChatError(code,msgOb)
            }
        }.onFailure {
            // Unwraps the error thrown above; all other failures end here with no action.
            if (it is AIChatError){
                handlerAIChatError(it.code,it.msgOb)
            }
        }

    }

    /**
     * Reacts to a failed reply by its server code. msg, msgId and role can be null when the reply
     * lacks those keys.
     */
    private fun handlerAIChatError(
        code : Int ,msgOb : JSONObject
    ){
        val msg = msgOb.getString("msg")
        val msgId = msgOb.getString("msgId")
        val role = msgOb.getString("role")
        when (code) {
            // Clears chat messages by event, logs out, closes MainActivity and routes to a fresh
            // one.
            110 -> {
                //重新登录
                "KEY_CLEAR_CHAT_MSG".eventBus(null)
                LoginManager.loginOut()
                ActivityManager.getInstance().finishActivity(MainActivity::class.java)
                Router.go("/main/MainActivity", null)
            }
            // Only broadcasts the event; the pending message stays in messageQueues and will still
            // time out.
            4011 -> {
                //能量不足
                "KEY_NO_ENERGY".eventBus("")
            }

            4013 -> {
                // 移除发送消息
                synchronized(lock){
                    val localMsg = messageQueues.firstOrNull { it.chatMsgId == msgId }
                    localMsg?.let {
                        messageQueues.remove(it)
                    }
                }

            }

            4015 -> {
                // Same removal as 4013, then the message id and the server text are broadcast so
                // the UI can mark the message.
                synchronized(lock) {
                    // 移除发送消息
                    val localMsg = messageQueues.firstOrNull { it.chatMsgId == msgId }
                    localMsg?.let {
                        messageQueues.remove(it)
                    }
                }
                "KEY_AI_MSG_VIOLATIONS".eventBus(Pair(msgId,msg))
            }

            else -> {
                // Shows the server text only when it is non-empty, then marks the sent message
                // failed.
                if (msg.isNullOrEmpty()) else ToastUtils.show(msg)
                AIChatMsgListener.updateMsgSendFail(msgId,role)
            }
        }
    }

    /**
     * Sets the read flag for an incoming message, then queues it as a type-2 task.
     */
    internal fun handlerMsg(msg : ChatMsgInfo){
        // Read only when the foreground activity is a chat screen whose non-empty sessionId equals
        // the message role; e.g. sessionId "12" and role "12" gives true, role "13" gives false.
        var readFlag = currentActivity()?.let {
            if (it is IChatActShatterOpt) {
                val sessionId = it.sessionId
                if (!sessionId.isNullOrEmpty()) {
                    sessionId == msg.role
                } else {
                    false
                }
            } else {
                false
            }
        } ?: false

        // Voice-call messages are always treated as read.
        if (isTypeVoiceCall(msg.chatMsgType)) {
            readFlag = true
        }
        // Video messages keep the isRead value they arrived with.
        if (!isTypeVideo(msg.chatMsgType)) {
            msg.isRead = readFlag
        }
        msg.isRealTime = true
        val task = AiChatMsgTask(2)
        task.msg = msg
        putTaskInQueue(task)

    }

    /**
     * Builds a local text message addressed to the session and queues it as a type-3 send task,
     * passing exitMap through.
     */
    fun sendMsg(sessionId : String, text : String, exitMap : HashMap<String, Any>?) {
        val msg = ChatMsgInfo.newSendMsg()
        msg.content = text
        msg.chatMsgType = "text".toMsgType().value
        msg.role = sessionId
        msg.toUserId = sessionId
        msg.chatEnum = ChatEnum.AI_CHAT
        // Only an Int value of exactly 0 matters; a missing key, a null map or another number
        // leaves the message to be sent normally.
        val currEnergyResidue = exitMap?.get("currEnergyResidue") as? Int
        // With no energy the message is stored and shown but never sent, with state 2, the same
        // state the timeout path gives a failed send.
        if ((currEnergyResidue==0)){
            msg.isSendMsgToSocket = false
            msg.state = 2
        }
        val task = AiChatMsgTask(3)
        task.msg = msg
        task.exitMap = exitMap
        putTaskInQueue(task)

    }

    /**
     * Cancels any scheduled check and clears the flag, so the next send that needs checking will
     * start the checker again.
     */
    fun stopTimeOutHandler(){
        timeOutHandler.removeCallbacksAndMessages(null)
        checkTimeOutRunning = false
    }


    /**
     * Runs on the main looper. Each pass marks every queued message at least AI_MSG_TIME_OUT old
     * as failed and queues a type-4 task for it.
     */
    private val mTimeOutRunnable = object : Runnable {
        override fun run() {
            synchronized(lock){
                // The CopyOnWriteArrayList iterator works on a snapshot, so removing items inside
                // this loop cannot break it.
                messageQueues.iterator().apply {
                    while (hasNext()){
                        val checkMsg = next()
                        // Example: sent at 10000, checked at 70000 gives 60000, which equals the
                        // limit, so the message fails; at 69999 it waits another pass.
                        if (TimeManager.currentTimeMillis() - checkMsg.timestamp >= AI_MSG_TIME_OUT){
                            KLog.i(TAG, "消息超时，改为发送失败 = $checkMsg")
                            val task = AiChatMsgTask(4)
                            checkMsg.state = 2
                            task.msg = checkMsg
                            putTaskInQueue(task)
                            messageQueues.remove(checkMsg)
                            // An empty queue ends the checking; the flag set here also stops the
                            // repost below.
                            if (messageQueues.size == 0) {
                                checkTimeOutRunning = false
                                timeOutHandler.removeCallbacksAndMessages(null)
                            }
                        }
                    }
                }

                // 队列清空后停止检查，等下次发送时再启动
                if (checkTimeOutRunning) {
                    // Repeats every five seconds while messages are still waiting.
                    timeOutHandler.postDelayed(this, 5000)
                }

            }

        }
    }

    /**
     * Entry point for processed tasks; task types other than AiChatMsgTask are ignored.
     */
    fun handleTask(task: AbstractTask) {
        if (task is AiChatMsgTask){
            handleMsgTask(task)
        }
    }

    /**
     * Guards messageQueues in the timeout runnable and the 4013 and 4015 error paths.
     */
    private val lock = Any()

    /**
     * Builds a placeholder "typing" message from the AI role to the current member and hands it to
     * the listener; it is not written to the database here.
     */
    private fun insertAiInputIngMsg(sessionId: String?, role: String?) {
        val inputIngMsg = ChatMsgInfo.newSendMsg()
        inputIngMsg.chatEnum = ChatEnum.AI_CHAT
        inputIngMsg.isInputIng = true
        inputIngMsg.role = sessionId
        inputIngMsg.fromUserId = role
        inputIngMsg.toUserId = inputIngMsg.memberId()
        AIChatMsgListener.insertInputIngMsg(inputIngMsg)
    }

    private fun handleMsgTask(task: AiChatMsgTask) {
        when(task.type){
            // Timed-out send: writes the failed state to the chat table and, when role is set, to
            // the summary, then updates the list.
            4 -> {
                val msg = task.msg?: return
                RoomManager.aiChat().updateMsgState(
                    msg.role,
                    msg.chatMsgId,
                    msg.state,
                    msg.fromUserId,
                    msg.toUserId
                )
                msg.role?.let {
                    msgDao().updateState(it, msg.state)
                    AIChatMsgListener.updateMsgStatus(msg)
                }
            }
            // Incoming message: a confirm ends the wait for a sent message; anything else is
            // stored, unless it answers a pending reset.
            2 -> {
                val msg = task.msg?: return
                // The confirm carries the sent message's id, so every entry with that id leaves
                // the timeout queue. The confirm is not stored; it triggers the energy refresh,
                // the typing placeholder and a new round.
                if (msg.chatMsgType.toContentType() == "confirm"){
                    messageQueues.iterator().apply {
                        while (hasNext()){
                            val checkMsg = next()
                            if (checkMsg.chatMsgId == msg.chatMsgId){
                                KLog.i(TAG, "收到 confirm 消息，从检查队列中移除 msgId = ${checkMsg.chatMsgId}")
                                messageQueues.remove(checkMsg)
                            }
                        }
                    }
                    AIChatMsgListener.refreshEnergy()
                    insertAiInputIngMsg(msg.role, msg.toUserId)
                    KvModel.isHandlerBacktrack = false
                    AIChatRoundManager.addAiChatRound(msg.role)
                    return
                }

                // Same key format as the send path, so a reply can find the message sent under
                // that id.
                val cacheSendId = "${msg.fromUserId}_${msg.chatMsgId}"
                val cacheMsg = cacheSendMsg[cacheSendId]
                if (cacheMsg != null){
                    // Keeps the reply after the sent message; e.g. cached 1000 and reply 990 gives
                    // the reply 1001.
                    if (msg.timestamp < cacheMsg.timestamp){
                        msg.timestamp = cacheMsg.timestamp + 1 // 防止消息错乱
                    }
                }
                // The cache entry is used once; removing a missing key does nothing.
                cacheSendMsg.remove(cacheSendId)

                val role = msg.role?:""
                val msgId = msg.chatMsgId
                // 切换聊天模式 ，重置消息
                if (ChatConst.currChatModeResetMsgId.isNotEmpty() && msgId == ChatConst.currChatModeResetMsgId) {
                    // A chat-mode upgrade reply is only broadcast, not stored, and the pending id
                    // is cleared so it matches once.
                    KLog.i(TAG, "收到聊天模式升级重置消息")
                    "KEY_UPDATE_CHAT_MODE_UPGRADE_MSG".eventBus(msg)
                    ChatConst.currChatModeResetMsgId = ""
                    return
                }
                //重置消息处理
                if (ChatConst.currResetMsgId.isNotEmpty() && msgId == ChatConst.currResetMsgId){
                    // A reset reply overwrites the stored message in place and raises its
                    // resetMsgCount. The branch returns even when no stored message is found, and
                    // then the pending id is not cleared.
                    RoomManager.aiChat().getChatNodeByMsgId(
                        role,
                        role,
                        memberId(),
                        msgId
                    )?.let { localMsg ->
                        KLog.i(TAG, "重发机会=${localMsg.resetMsgCount}")
                        localMsg.content = msg.content
                        localMsg.timestamp = msg.timestamp
                        localMsg.fromUserId = msg.fromUserId
                        localMsg.toUserId = msg.toUserId
                        localMsg.chatMsgId = msg.chatMsgId
                        localMsg.isRead = msg.isRead
                        localMsg.seconds = msg.seconds
                        localMsg.voiceUrl = msg.voiceUrl
                        localMsg.chatMsgType = msg.chatMsgType
                        localMsg.resetMsgCount = localMsg.resetMsgCount + 1
                        KLog.i("HMRMessage", "重发机会 = ${localMsg.resetMsgCount}")
                        RoomManager.aiChat().update(localMsg)
                        AIChatMsgListener.updateMsg(localMsg)
                        val messageNote = msgDao().getMessageNote(role)
                        insertOrUpdate(messageNote, msg)
                        ChatConst.currResetMsgId = ""
                    }
                    return
                }

                // Normal path: insert or replace the message, update the summary, then show it.
                RoomManager.aiChat().insertReplace(msg)
                val messageNote = msgDao().getMessageNote(role)
                insertOrUpdate(messageNote, msg)
                AIChatMsgListener.insertElseMsg(msg)
            }
            // Outgoing message: builds the socket payload, stores new messages, sends, and
            // registers the message for timeout checks.
            3 -> {
                val msg = task.msg?: return
                val exitMap = task.exitMap
                val sendObj = JSONObject()
                sendObj["path"] = "/cosplay/v1/chat"
                sendObj["role"] = msg.role
                sendObj["msgId"] = msg.chatMsgId
                sendObj["content"] = msg.content
                sendObj["isResend"] = msg.isResend
                sendObj["isBacktrack"] = KvModel.isHandlerBacktrack
                sendObj["contentType"] = msg.chatMsgType.toContentType()

                // userPoints is copied only when the key is present, even if its value is null.
                if (exitMap?.containsKey("userPoints") == true) {
                    sendObj["userPoints"] = exitMap["userPoints"]
                }

                // A resent message is already stored, so it is not inserted again and the summary
                // is left alone.
                if (!msg.isResend){
                    RoomManager.aiChat().insertReplace(msg)
                    val messageNote = msgDao().getMessageNote(msg.role?:"")
                    insertOrUpdate(messageNote, msg)
                }
                if (msg.isSendMsgToSocket) {
                    Log.i(TAG, "发送时间=${msg.timestamp}")
                    // Cached under fromUserId_chatMsgId so the reply's timestamp can be kept after
                    // this one in the type-2 path.
                    val cacheSendId = "${msg.fromUserId}_${msg.chatMsgId}"
                    cacheSendMsg[cacheSendId] = msg

                    KLog.i(TAG, "发送消息 = ${sendObj.toJSONString()}")
                    CosSocketManager.sendMessage(sendObj.toJSONString())
                    // The checker starts 500 ms after the first queued message and then runs every
                    // five seconds; later sends only join the queue.
                    if (msg.needToCheckTimeOut){
                        messageQueues.add(msg)
                        if (!checkTimeOutRunning){
                            checkTimeOutRunning = true
                            timeOutHandler.postDelayed(mTimeOutRunnable, 500)
                        }
                    }
                }

                // Uses task.isReSend, not msg.isResend: a new task adds the message to the list, a
                // resend task only refreshes it.
                if (!task.isReSend){
                    AIChatMsgListener.insertSelfMsg(msg)
                }else{
                    AIChatMsgListener.refreshMsgList(msg.role)
                }
            }
        }
    }

    /**
     * Keeps one summary row per role in step with its newest message, and adjusts its unread
     * count.
     */
    fun insertOrUpdate(messageNote: MessageNote?, msg: ChatMsgInfo) {
        if (messageNote == null) {
            val insertMessageNote = MessageNote()
            insertMessageNote.role = msg.role
            insertMessageNote.chatMsgType = msg.chatMsgType
            insertMessageNote.avatarUrl = msg.avatarUrl
            insertMessageNote.nickname = msg.nickname
            insertMessageNote.content = msg.content
            insertMessageNote.contentMsgId = msg.chatMsgId
            insertMessageNote.msgNickname = if (msg.fromUserId.isMe()) "我" else msg.nickname
            insertMessageNote.timestamp = msg.timestamp
            // A new row always starts with state 3, whatever the message state is.
            insertMessageNote.state = 3
            insertMessageNote.belongUserId = memberId()

            // Counts as unread unless a chat screen is in front. With a non-empty sessionId it
            // counts only for another role; with an empty sessionId it never counts.
            var needUpdateUnReadNum = true
            currentActivity()?.let {
                needUpdateUnReadNum = if (it is IChatActShatterOpt) {
                    val sessionId = it.sessionId
                    if (!sessionId.isNullOrEmpty()) {
                        sessionId != msg.role
                    } else {
                        false
                    }
                } else {
                    true
                }
            }
            if (isTypeVoiceCall(msg.chatMsgType)) {
                needUpdateUnReadNum = false
            }
            // A new row starts at 1 unread or 0, never higher.
            insertMessageNote.infoNum = if (needUpdateUnReadNum) 1 else 0
            //剧场id
            insertMessageNote.theaterId = msg.theaterId
            //是否有亲密等级消息
            insertMessageNote.hasIntimacyMsg = msg.isIntimacy
            // 塞入是否已读到消息
            insertMessageNote.isRead = msg.isRead
            // 更新消息摘要
            insertMessageNote.content = getContent(insertMessageNote)
            // 保存到数据库
            msgDao().insert(insertMessageNote)
            MessageNoteReceive.insertMsgItem(insertMessageNote)
            KLog.i(TAG, "insertMsgItem = $insertMessageNote")
        } else {
            // An existing row takes the message's fields, including its state, then is summarised
            // again by getContent.
            messageNote.chatMsgType = msg.chatMsgType
            messageNote.content = msg.content
            messageNote.nickname = msg.nickname
            messageNote.avatarUrl = msg.avatarUrl
            messageNote.contentMsgId = msg.chatMsgId
            messageNote.msgNickname = if (msg.fromUserId.isMe()) "我" else msg.nickname
            messageNote.timestamp = msg.timestamp
            messageNote.state = msg.state


            var needUpdateUnReadNum = true
            currentActivity()?.let {
                needUpdateUnReadNum = if (it is IChatActShatterOpt) {
                    val sessionId = it.sessionId
                    if (!sessionId.isNullOrEmpty()) {
                        sessionId != msg.role
                    } else {
                        false
                    }
                } else {
                    true
                }
            }
            if (isTypeVoiceCall(msg.chatMsgType)) {
                needUpdateUnReadNum = false
            }
            // 更新消息摘要
            messageNote.content = getContent(messageNote)

            // Only when unread counting applies: a revoke lowers the count and any other message
            // raises it, e.g. 3 becomes 2 or 4. There is no floor at zero.
            if (needUpdateUnReadNum) {
                if (msg.isRevoke) {
                    messageNote.infoNum = messageNote.infoNum - 1
                } else {
                    messageNote.infoNum = messageNote.infoNum + 1
                }
            }
            messageNote.msgDao().update(messageNote)
            MessageNoteReceive.updateMsgItem(messageNote)
            KLog.i(TAG, "updateMsgItem = $messageNote")
        }
    }

    /**
     * Every task in this object passes through here into the one pool.
     */
    private fun putTaskInQueue(task : AbstractTask){
        taskProcessPool.put(task)
    }


}
