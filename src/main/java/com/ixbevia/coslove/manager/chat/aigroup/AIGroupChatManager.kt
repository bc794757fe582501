/*
 * Builds, sends, receives and stores AI group chat messages by wrapping each one in an
 * AiGroupMsgTask and running it through one TaskProcessPool, whose handler branches on the task
 * type. Type 3 sends: it stores the message, updates the session note, writes JSON to
 * CosSocketManager and may add the message to a timeout queue. Type 2 receives: it either consumes
 * an ack or stores a reply. Type 4 writes a changed send state. The send branch fills
 * messageQueues, cacheSendMsg and AIGroupConst.currResetMsgId, and the ack, reply and regenerate
 * handling can only find what an earlier send left there.
 */
package com.ixbevia.coslove.manager.chat.aigroup

import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.collection.ArrayMap

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.bean.AitInfo
import com.ixbevia.coslove.manager.SessionManager
import com.ixbevia.coslove.manager.TimeManager
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.manager.chat.CosSocketManager
import com.ixbevia.coslove.manager.chat.RoleInfoManager
import com.ixbevia.coslove.manager.chat.livechat.remote.MessageParse
import com.ixbevia.coslove.manager.chat.livechat.task.AbstractTask
import com.ixbevia.coslove.manager.chat.livechat.task.TaskProcessPool
import com.ixbevia.coslove.manager.chat.livechat.task.impl.AiGroupMsgTask
import com.ixbevia.coslove.manager.chat.observer.MessageNoteReceive
import com.ixbevia.coslove.manager.db.RoomManager
import com.ixbevia.coslove.manager.db.bean.ChatEnum
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.manager.db.bean.MessageNote
import com.ixbevia.coslove.manager.db.bean.QuoteInfo
import com.ixbevia.coslove.manager.db.code.CosLoveRoomDb
import com.ixbevia.coslove.manager.db.code.msgDao
import com.ixbevia.coslove.mvp.chatlist.getContent
import com.ixbevia.coslove.mvp.chatlist.getMsgTypeStr
import com.ixbevia.coslove.mvp.chatlist.isTypeAck
import com.ixbevia.coslove.mvp.chatlist.isTypeText
import com.ixbevia.coslove.mvp.groupchat.AIGroupConst
import com.ixbevia.coslove.mvp.groupchat.IAIGroupChatAct
import com.ixbevia.coslove.manager.chat.toContentType
import com.ixbevia.coslove.manager.chat.toMsgType
import com.ixbevia.coslove.mvp.storychat.chat.StoryChatRoundManager
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.currentActivity
import com.ixbevia.coslove.utils.kt.eventBus
import com.ixbevia.coslove.utils.kt.isMe
import com.ixbevia.coslove.utils.kt.saveHasAitInfoWithMe
import com.ixbevia.coslove.utils.kt.orDef
import com.ixbevia.coslove.utils.optimus.IOptimusTask
import com.ixbevia.coslove.utils.optimus.OptimusTaskManager

import java.util.concurrent.CopyOnWriteArrayList

object AIGroupChatManager {

    private const val TAG = "AIGroupChatManager"

    /**
     * 消息超时时间
     */
    const val AI_MSG_TIME_OUT = 1 * 60 * 1000L

    /**
     * Ensures only one chain of timeout checks is posted; it is set when the first checked message
     * is queued and cleared when the queue empties.
     */
    @Volatile
    private var checkTimeOutRunning = false

    /**
     * Every task built here goes into this pool through putTaskInQueue, so sends, receipts and
     * state changes share one queue.
     */
    private val taskProcessPool = TaskProcessPool().apply { init() }

    /**
     * Keyed by "fromUserId_chatMsgId"; an entry is added on each socket send and removed when a
     * non-ack message with the same key arrives, to correct that message's timestamp.
     */
    private val cacheSendMsg = ArrayMap<String, ChatMsgInfo>()

    /**
     * Sent messages still waiting for an ack; the ack branch, the 4015 error handler and the
     * timeout runnable each remove entries from it.
     */
    private val messageQueues = CopyOnWriteArrayList<ChatMsgInfo>()

    private val timeOutHandler = Handler(Looper.getMainLooper())

    /**
     * Guards the timeout scan and the 4015 removal so they do not scan messageQueues at the same
     * time.
     */
    private val lock = Object()

    /**
     * Runs on the main looper every 5 s while checkTimeOutRunning is set. Each expired message
     * gets state 2 and is passed on as a type-4 task.
     */
    private val mTimeOutRunnable = object : Runnable {
        override fun run() {
            synchronized(lock) {
                // The CopyOnWriteArrayList iterator walks a snapshot, so removing entries during
                // the loop does not disturb it.
                val it = messageQueues.iterator()
                while (it.hasNext()) {
                    val checkMsg = it.next()
                    if (TimeManager.currentTimeMillis() - checkMsg.timestamp >= AI_MSG_TIME_OUT) {
                        KLog.i(TAG, "消息超时，改为发送失败 = $checkMsg")
                        val task = AiGroupMsgTask(4).apply {
                            checkMsg.state = 2
                            this.msg = checkMsg
                        }
                        putTaskInQueue(task)
                        messageQueues.remove(checkMsg)
                        // Once the last entry is gone the chain stops; the next queued send
                        // restarts it with a fresh 500 ms post.
                        if (messageQueues.size == 0) {
                            checkTimeOutRunning = false
                            timeOutHandler.removeCallbacksAndMessages(null)
                        }
                    }
                }
                // Reposts itself only while the flag is still set, which ends the loop after the
                // queue drains.
                if (checkTimeOutRunning) {
                    timeOutHandler.postDelayed(this, 5 * 1000L)
                }
            }
        }
    }

    /**
     * 判断是否AI群聊消息
     */
    fun isAIGroupMsg(msgData: JSONObject?, dataType: String?): Boolean {
        if (dataType == null) {
            return false
        }
        if (dataType == "aiGroupMsg") {
            return true
        }
        if (msgData == null) {
            return false
        }
        if (dataType == "ack"
            && msgData.getString("ackType") == "aiGroup"
        ) {
            return true
        }
        return false
    }

    /**
     * Parses one raw socket payload. A non-zero code is handed to handlerAIGroupError, and parse
     * failures and any other exceptions are dropped without a trace.
     */
    fun handlerAIGroupMsg(message: String) {
        try {
            val msgOb = JSONObject.parseObject(message)
            KLog.i(TAG, "收到AI群聊聊天消息=" + message)
            val code = msgOb.getIntValue("code")
            if (code != 0) {
                throw AIGroupError(code, msgOb)
            }
            val msg = MessageParse.parse(msgOb)
            msg?.chatEnum = ChatEnum.AI_GROUP_CHAT
            KLog.i(
                TAG,
                "AI群聊消息打包完成 类型是 ${msg?.chatMsgType?.getMsgTypeStr()}\n"
            )
            if (msg == null) {
                return
            }
            // Nickname and avatar lookup and task queuing run on msgQueueTaskManager rather than
            // the calling thread, so the message reaches the pool already decorated with role
            // info.
            msgQueueTaskManager.addTask(object : IOptimusTask {
                override fun doTask() {
                    updateAvatarAndNickName(msg)
                    val task = AiGroupMsgTask(2).apply {
                        this.msg = msg
                    }
                    putTaskInQueue(task)
                }
            })
        } catch (error: AIGroupError) {
            handlerAIGroupError(error.code, error.msgOb)
        } catch (error: Throwable) {
            //其他异常忽略
        }
    }

    /**
     * Only code 4015 is acted on. The matching message leaves the timeout queue so it is not later
     * marked failed, and the server's msg text is broadcast with the id.
     */
    private fun handlerAIGroupError(code: Int, msgOb: JSONObject) {
        if (code == 4015) {
            val msgId = msgOb.getJSONObject("data")
                .getString("msgId")
            val msg = msgOb.getString("msg")

            synchronized(lock) {
                val it = messageQueues.iterator()
                val localMsg = it.asSequence().find { it?.chatMsgId == msgId }
                if (localMsg != null) {
                    messageQueues.remove(localMsg)
                }
            }

            //广播发送群聊消息违规
            "KEY_AI_GROUP_MSG_VIOLATIONS".eventBus(Pair<String, String>(msgId, msg))
        }
    }

    /**
     * Used only by handlerAIGroupMsg to move incoming messages off the socket thread before they
     * become type-2 tasks.
     */
    private var msgQueueTaskManager = OptimusTaskManager()

    /**
     * 发送期待角色消息
     */
    fun sendExpectRoleMsg(sessionId: String, toUserId: String, exitMap: HashMap<String, Any>?) {
        val msg = ChatMsgInfo.newSendMsg().apply {
            chatEnum = ChatEnum.AI_GROUP_CHAT
            content = ""
            chatSessionId = sessionId
            chatMsgType = "text".toMsgType().value
            needToCheckTimeOut = false
            isResend = false
            this.toUserId = toUserId


            //验证是否余额不足
            val currEnergyResidue = exitMap?.get("currEnergyResidue") as? Int
            if (currEnergyResidue != null && currEnergyResidue == 0) {
                isSendMsgToSocket = false
                state = 2
            }
        }
        val groupBase = SessionManager.getSession(msg.aiGroupId)
        msg.isStory = groupBase?.isStory.orDef()

        val task = AiGroupMsgTask(3).apply {
            this.msg = msg
            this.exitMap = exitMap
            this.expectRole = toUserId
        }
        putTaskInQueue(task)
    }

    /**
     * 发送消息，text 为文本消息内容
     */
    fun sendMsg(sessionId: String, text: String, exitMap: HashMap<String, Any>?) {
        val msg = ChatMsgInfo.newSendMsg().apply {
            chatEnum = ChatEnum.AI_GROUP_CHAT
            content = text
            chatSessionId = sessionId
            chatMsgType = "text".toMsgType().value
            needToCheckTimeOut = true
            isResend = false
            aiGroupId = sessionId
            toUserId = sessionId

            //回复
            val quoteInfo = exitMap?.get("quoteInfo") as? QuoteInfo
            if (quoteInfo != null) {
                hasQuote = 1
                this.quoteInfo = quoteInfo
            }

            //验证是否余额不足
            val currEnergyResidue = exitMap?.get("currEnergyResidue") as? Int
            if (currEnergyResidue != null && currEnergyResidue == 0) {
                isSendMsgToSocket = false
                state = 2
            }
        }
        val groupBase = SessionManager.getSession(msg.aiGroupId)
        msg.isStory = groupBase?.isStory.orDef()

        val task = AiGroupMsgTask(3).apply {
            this.msg = msg
            this.exitMap = exitMap
        }
        putTaskInQueue(task)
    }

    /**
     * 重发消息
     */
    fun reSendMsg(msg: ChatMsgInfo) {
        msg.timestamp = TimeManager.currentTimeMillis()
        msg.state = 0
        msg.isSendMsgToSocket = true
        msg.errorType = 0
        msg.errorText = ""

        KLog.i(TAG, "失败消息重发 msg = $msg")

        val groupBase = SessionManager.getSession(msg.aiGroupId)
        msg.isStory = groupBase?.isStory.orDef()

        val task = AiGroupMsgTask(3).apply {
            this.msg = msg
            isReSend = true
            // The send branch reads @-roles only from exitMap, so they are rebuilt from
            // aitInfoList as a JSONArray of nickname/role objects. That branch then parses them
            // back onto the message.
            if (msg.aitInfoList?.size.orDef() > 0) {
                val array = JSONArray()
                msg.aitInfoList?.forEach {
                    val atOb = JSONObject().apply {
                        put("nickname", it.nickname)
                        put("role", it.userId)
                    }
                    array.add(atOb)
                }
                this.exitMap = hashMapOf<String, Any>("atRolesArray" to array)
            }
        }
        putTaskInQueue(task)
    }

    /**
     * Regenerates a reply by resending info's id with isResend set. This does nothing when exitMap
     * is null, because the task is queued only inside that branch.
     */
    fun resetMsg(sessionId: String, info: ChatMsgInfo, exitMap: HashMap<String, Any>?) {
        val msg = ChatMsgInfo.newSendMsg().apply {
            chatEnum = ChatEnum.AI_GROUP_CHAT
            chatMsgId = info.chatMsgId
            content = info.content
            chatSessionId = sessionId
            aiGroupId = sessionId
            chatMsgType = "text".toMsgType().value
            needToCheckTimeOut = true
            isResend = true
            fromUserId = info.fromUserId
            toUserId = info.toUserId
        }
        if (exitMap != null) {
            //验证是否余额不足
            val currEnergyResidue = exitMap["currEnergyResidue"] as? Int
            if (currEnergyResidue != null && currEnergyResidue == 0) {
                msg.isSendMsgToSocket = false
                msg.state = 2
            } else {
                val resendRole = exitMap["resendRole"] as String?
                val resendRoleMsgId = exitMap["resendRoleMsgId"] as String?
                KLog.i(TAG, "消息重发 resendRole = $resendRole resendRoleMsgId = $resendRoleMsgId")
                // Records the id whose next reply should overwrite the existing note instead of
                // adding a row. The type-2 branch checks this, and an absent key stores "".
                AIGroupConst.currResetMsgId = resendRoleMsgId ?: ""
            }

            val groupBase = SessionManager.getSession(msg.aiGroupId)
            msg.isStory = groupBase?.isStory.orDef()

            val task = AiGroupMsgTask(3).apply {
                this.msg = msg
                this.exitMap = exitMap
            }
            putTaskInQueue(task)
        }
    }

    /**
     * 消息提交成功后插入AI正在回复中
     */
    fun insertAiInputIngMsg(sessionId: String?, role: String?) {
        val inputIngMsg = ChatMsgInfo.newSendMsg().apply {
            chatEnum = ChatEnum.AI_GROUP_CHAT
            isInputIng = true
            chatSessionId = sessionId
            fromUserId = role
            this.role = sessionId
            this.aiGroupId = sessionId
            toUserId = UserManager.getInstance().memberId
        }
        val groupBase = SessionManager.getSession(sessionId)
        inputIngMsg.isStory = groupBase?.isStory.orDef()
        AIGroupChatMsgReceive.insertInputIngMsg(inputIngMsg)
    }

    /**
     * Anything other than an AiGroupMsgTask is ignored.
     */
    fun handleTask(task: AbstractTask) {
        if (task is AiGroupMsgTask) {
            handleMsgTask(task)
        }
    }

    private fun handleMsgTask(task: AiGroupMsgTask) {
        when (task.type) {
            3 -> {
                val msg = task.msg ?: return
                val exitMap = task.exitMap

                // The payload is fully built before any storage or UI step, so aitInfoList is
                // already set when the message is stored below.
                val sendObj = JSONObject().apply {
                    put("path", "/cosplay/v1/aiGroupChat")
                    put("aiGroupId", msg.chatSessionId)
                    put("msgId", msg.chatMsgId)
                    put("senderId", msg.fromUserId)
                    put("contentType", msg.chatMsgType.toContentType())
                    put("content", msg.content)
                    put("isResend", msg.isResend)

                    //重发期待角色
                    if (msg.isResend) {
                        put("expectRole", exitMap?.get("resendRole") as String?)
                    }

                    // A non-empty task.expectRole overwrites the resendRole value written just
                    // above, since both use the same key.
                    if (!task.expectRole.isNullOrEmpty()) {
                        put("expectRole", task.expectRole)
                    }

                    //回复
                    if (msg.hasQuote == 1) {
                        val quoteOb = JSONObject().apply {
                            put("msgId", msg.quoteInfo?.quoteMsgId)
                            put("nickname", msg.quoteInfo?.quoteNickname)
                            put(
                                "contentType",
                                msg.quoteInfo?.quoteType.toContentType()
                            )
                            put("role", msg.quoteInfo?.quoteRole)
                            var content = msg.quoteInfo?.quoteContent
                            // Drops the text up to the ": " separator. For "Amy: hi" the index is
                            // 3 and the sent content is " hi"; a separator at index 0 or none
                            // leaves the content whole.
                            val index = (msg.quoteInfo?.quoteContent ?: "").indexOf(": ")
                            if (index > 0) {
                                content = content?.substring(index + 1)
                            }
                            put("content", content)
                        }
                        put("replyContent", quoteOb)
                    }


                    //@角色
                    if (exitMap != null) {
                        if (exitMap.containsKey("atRolesArray")) {
                            val aitInfoArray = exitMap.get("atRolesArray") as JSONArray
                            put("atRoles", aitInfoArray)
                            val list = ArrayList<AitInfo>()
                            for (i in 0 until aitInfoArray.size) {
                                val obj = aitInfoArray.get(i)
                                if (obj is JSONObject) {
                                    val nickname = obj.getString("nickname")
                                    val role = obj.getString("role")
                                    list.add(AitInfo(nickname, role))
                                }
                            }
                            msg.aitInfoList = list
                        }
                    }
                }

                // Only fresh sends are stored; resends and expect-role sends update rows that
                // already exist or are not shown locally.
                if (task.expectRole.isNullOrEmpty() && !msg.isResend) {
                    RoomManager.aiGroup().insertReplace(msg)
                    insertOrUpdate(
                        msgDao().getMessageNote(msg.chatSessionId ?: ""),
                        msg
                    )
                }


                if (msg.isSendMsgToSocket) {
                    Log.i(TAG, "发送时间=${msg.timestamp}")
                    // The same key format is used in the receive branch, so a reply is matched
                    // only when it carries this sender and message id.
                    val key = "${msg.fromUserId}_${msg.chatMsgId}"
                    cacheSendMsg[key] = msg
                    KLog.i(TAG, "发送消息 = ${sendObj.toJSONString()}")
                    CosSocketManager.sendMessage(sendObj.toJSONString())
                    // Messages built with needToCheckTimeOut false, such as expect-role sends,
                    // never enter the timeout queue.
                    if (msg.needToCheckTimeOut) {
                        messageQueues.add(msg)
                        if (!checkTimeOutRunning) {
                            checkTimeOutRunning = true
                            timeOutHandler.postDelayed(mTimeOutRunnable, 500L)
                        }
                    }
                }

                // An expect-role send adds nothing to the UI. A task-level resend refreshes the
                // whole list, because the row already exists; any other send appends itself.
                if (task.expectRole.isNullOrEmpty()) {
                    if (task.isReSend) {
                        AIGroupChatMsgReceive.refreshMsgList(msg.chatSessionId ?: "")
                    } else {
                        AIGroupChatMsgReceive.insertSelfMsg(msg)
                    }
                }
            }

            2 -> {
                val msg = task.msg ?: return
                // An ack ends the wait: it removes the message from the timeout queue, refreshes
                // energy and shows the replying placeholder with the ack's toUserId as the role.
                // In story groups it also advances the round count.
                if (isTypeAck(msg.chatMsgType)) {
                    //收到服务端发的 ack, 移除对应消息的队列
                    val it = messageQueues.iterator()
                    while (it.hasNext()) {
                        val checkMsg = it.next()
                        if (checkMsg.chatMsgId == msg.chatMsgId) {
                            KLog.i(TAG, "收到 ack 消息，从检查队列中移除 msgId = ${checkMsg.chatMsgId}")
                            messageQueues.remove(checkMsg)
                        }
                    }
                    //刷新能量，插入AI回复中
                    AIGroupChatMsgReceive.refreshEnergy()
                    insertAiInputIngMsg(msg.chatSessionId, msg.toUserId)
                    if (msg.isStory) {
                        StoryChatRoundManager.addChatRound(msg.aiGroupId)
                    }
                    return
                }

                Log.i(TAG, "接收时间=${msg.timestamp}")
                val key = "${msg.fromUserId}_${msg.chatMsgId}"
                val sendMsg = cacheSendMsg[key]
                if (sendMsg != null) {
                    //修正时间
                    if (msg.timestamp < sendMsg.timestamp) {
                        msg.timestamp = sendMsg.timestamp + 1
                        Log.i(TAG, "时间修正=${msg.timestamp}")
                    }
                }
                cacheSendMsg.remove(key)
                val chatMsgId = msg.chatMsgId
                // A reply whose id equals the pending regenerate id overwrites the stored note and
                // increments resetMsgCount instead of creating a new row. currResetMsgId is not
                // cleared here.
                if (AIGroupConst.currResetMsgId.length > 0 && chatMsgId == AIGroupConst.currResetMsgId) {
                    val note = RoomManager.aiGroup()
                            .getAIGroupNoteByMsgId(msg.chatSessionId, msg.chatMsgId)
                    if (note != null) {
                        KLog.i(TAG, "收到重发消息 msg = $msg")
                        KLog.i(TAG, "收到重发消息 note = $note")
                        note.content = msg.content
                        note.timestamp = msg.timestamp
                        note.fromUserId = msg.fromUserId
                        note.toUserId = msg.toUserId
                        note.role = msg.role
                        note.isRead = msg.isRead
                        //重发次数加1
                        note.resetMsgCount++
                        //排除重发后还显示 AI回复中
                        note.isInputIng = false
                        // Story text replies lose their old voiceUrl, so a stale recording does
                        // not play for the new text.
                        if (msg.isStory && isTypeText(msg.chatMsgType)) {
                            note.voiceUrl = ""
                        }
                        KLog.i(TAG, "更新后重发次数 = ${note.resetMsgCount}")
                        RoomManager.aiGroup().update(note)
                        AIGroupChatMsgReceive.updateMsg(note)
                        insertOrUpdate(
                            msgDao()
                                .getMessageNote(msg.chatSessionId ?: ""), msg
                        )
                    }
                    return
                } else {
                    RoomManager.aiGroup().insertReplace(msg)
                    insertOrUpdate(
                        msgDao()
                            .getMessageNote(msg.chatSessionId ?: ""), msg
                    )
                    AIGroupChatMsgReceive.insertElseMsg(msg)
                }
            }

            // Applies a send state from a timeout or elsewhere to the message row. The session
            // note and UI are updated only when the message has a session id.
            4 -> {
                val msg = task.msg ?: return
                RoomManager.aiGroup().updateMsgStatus(msg)
                val chatSessionId = msg.chatSessionId
                if (chatSessionId != null) {
                    CosLoveRoomDb.msgDao().updateState(chatSessionId, msg.state)
                    AIGroupChatMsgReceive.updateMsgStatus(msg)
                }
            }
            else -> {}
        }
    }

    fun storyChatCheckRound(msg: ChatMsgInfo) {
        if (msg.isStory) {
            StoryChatRoundManager.checkRound(msg.aiGroupId)
        }
    }

    /**
     * Creates or updates the session list entry. The unread count and the @-me flag change only
     * when the user is not viewing this group. An open group page with an empty sessionId counts
     * as viewing.
     */
    private fun insertOrUpdate(messageNote: MessageNote?, msg: ChatMsgInfo) {
        val aiGroupId = msg.chatSessionId ?: ""
        var hasAtInfo = false
        var hasAitInfoWithMe = false
        val needUpdateUnReadNum: Boolean
        val currentActivity = currentActivity()
        if (currentActivity != null && currentActivity is IAIGroupChatAct) {
            val sessionId = currentActivity.sessionId
            if (!sessionId.isNullOrEmpty() && sessionId != aiGroupId) {
                //非当前聊天群聊
                needUpdateUnReadNum = true
                hasAitInfoWithMe = true
            } else {
                //正在聊天中，不需要更新未读数
                needUpdateUnReadNum = false
            }
        } else {
            //不在AI群聊聊天页面
            needUpdateUnReadNum = true
            hasAitInfoWithMe = true
        }

        val groupBase = SessionManager.getSession(aiGroupId)
        // Picks the other party: if the owner sent the message, it is the recipient, otherwise the
        // sender.
        val chatMemberId = if (msg.belongUserId == msg.fromUserId) msg.toUserId else msg.fromUserId

        if (messageNote == null) {
            val session = MessageNote()

            session.role = aiGroupId
            session.belongUserId = msg.belongUserId
            if (!groupBase?.nickname.isNullOrEmpty()) {
                session.nickname = groupBase?.nickname
            }
            if (!groupBase?.avatarUrl.isNullOrEmpty()) {
                session.avatarUrl = groupBase?.avatarUrl
            }

            session.chatMsgType = msg.chatMsgType
            session.timestamp = msg.timestamp
            session.content = msg.content
            session.state = 3
            // A new note starts at 1 unread when the group is not open, otherwise at 0.
            session.infoNum = if (needUpdateUnReadNum) 1 else 0
            session.notDisturb = 0      //免打扰，0未开启，1开启
            session.liveChat = 1
            val isStory = groupBase?.isStory.orDef()
            //4剧情聊天，3AI群聊
            session.liveChatType =
                if (isStory) 4 else 3
            session.isRead = msg.isRead
            if (!chatMemberId.isNullOrEmpty()) {
                session.chatMemberId = chatMemberId
            }

            // The @-me flag is saved only when unread counting applies and the message has an
            // aitMsgId.
            hasAtInfo = hasAitInfoWithMe && !msg.aitMsgId.isNullOrEmpty()
            if (hasAtInfo) {
                KvModel.saveHasAitInfoWithMe(msg.chatSessionId, 1)
            }

            session.msgNickname = if (msg.fromUserId.isMe()) "我" else msg.nickname
            msgDao().insert(session)
            MessageNoteReceive.insertMsgItem(session)
        } else {
            if (!groupBase?.nickname.isNullOrEmpty()) {
                messageNote.nickname = groupBase?.nickname
            }
            if (!groupBase?.avatarUrl.isNullOrEmpty()) {
                messageNote.avatarUrl = groupBase?.avatarUrl
            }

            messageNote.timestamp = msg.timestamp
            messageNote.content = msg.getContent()
            messageNote.chatMsgType = msg.chatMsgType
            messageNote.state = msg.state
            messageNote.chatMemberId = chatMemberId
            messageNote.msgNickname = if (msg.fromUserId.isMe()) "我" else msg.nickname
            messageNote.isRead = msg.isRead
            KLog.i(TAG, "需要更新消息 = $messageNote")

            if (needUpdateUnReadNum) {
                KLog.i(TAG, "未读消息数更新前 = ${messageNote.infoNum}")
                // A revoke takes one unread off and clears the @-me flag; any other message adds
                // one. This runs only while the group is not open.
                if (msg.isRevoke) {
                    messageNote.infoNum = messageNote.infoNum - 1
                    KvModel.saveHasAitInfoWithMe(msg.chatSessionId, 0)
                } else {
                    messageNote.infoNum = messageNote.infoNum + 1
                    hasAtInfo = hasAitInfoWithMe && !msg.aitMsgId.isNullOrEmpty()
                    if (hasAtInfo) {
                        KvModel.saveHasAitInfoWithMe(msg.chatSessionId, 1)
                    }
                }
                KLog.i(TAG, "未读消息数更新后 = ${messageNote.infoNum}")
            }
            messageNote.msgDao().update(messageNote)
            MessageNoteReceive.updateMsgItem(messageNote)
        }
    }

    /**
     * Overwrites the incoming nickname and avatar with the cached role info when the sender's role
     * is known, and leaves them as received otherwise.
     */
    private fun updateAvatarAndNickName(msg: ChatMsgInfo) {
        val role = msg.fromUserId
        val info = RoleInfoManager.getRoleInfo(role)
        if (info != null) {
            msg.nickname = info.nickname
            msg.avatarUrl = info.avatarUrl
        }
    }

    internal fun putTaskInQueue(task: AbstractTask) {
        taskProcessPool.put(task)
    }

    /**
     * Carries a non-zero response code and the full JSON out of the parse block so
     * handlerAIGroupError can read data.msgId and msg.
     */
    class AIGroupError(val code: Int, val msgOb: JSONObject) : Exception()
}
