/*
 * Builds heart-moments chat messages from conversation data or from the option the user picked,
 * and queues each one as a typed task. The insert and send methods only build the message and call
 * putTask. The database writes happen later in handleTask, which stores the message in the
 * heart-moments table and hands it to the matching HeartMomentsMsgReceive entry point. For most
 * types it then inserts or updates the session's message-list entry through saveMessageNote.
 */
package com.ixbevia.coslove.mvp.heartmoments

import com.ixbevia.coslove.bean.Chapter
import com.ixbevia.coslove.bean.ConversationBean
import com.ixbevia.coslove.bean.HeartMomentsMsg
import com.ixbevia.coslove.bean.OptionBean
import com.ixbevia.coslove.manager.TimeManager
import com.ixbevia.coslove.manager.chat.MsgType
import com.ixbevia.coslove.manager.chat.livechat.task.TaskProcessPool
import com.ixbevia.coslove.manager.chat.livechat.task.impl.HeartMomentsMsgTask
import com.ixbevia.coslove.manager.chat.livechat.task.impl.MsgTask
import com.ixbevia.coslove.manager.db.RoomManager
import com.ixbevia.coslove.manager.db.bean.MessageNote
import com.ixbevia.coslove.manager.db.code.CosLoveRoomDb
import com.ixbevia.coslove.manager.chat.observer.MessageNoteReceive
import com.ixbevia.coslove.mvp.chatlist.getContent
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.memberId
import java.util.UUID

/**
 * 心动时刻（对话式剧场）消息管理：生成消息、入库、更新消息列表，并分发给聊天页
 *
 * 消息按顺序进入任务队列，在同一个后台线程中处理
 */
object HeartMomentsMsgManager {

    private const val TAG = "HeartMomentsMsgManager"

    /**
     * 剧情角色发来的消息（文本、图片、完成章节、进入剧场提示）
     */
    private const val TYPE_ELSE = MsgTask.TYPE_RECEIVE

    /**
     * 用户自己选择的选项
     */
    private const val TYPE_SELF = MsgTask.TYPE_SEND

    /**
     * 更新消息
     */
    private const val TYPE_UPDATE = MsgTask.TYPE_UP_DATA

    /**
     * 旁白
     */
    private const val TYPE_NARRATION = MsgTask.TYPE_NARRATION

    /**
     * 带输入中状态的剧情角色消息
     */
    private const val TYPE_INPUT_ING = 6

    /**
     * 只更新消息列表记录
     */
    private const val TYPE_NOTE = 7

    /**
     * One pool for the whole process, created and initialised on first access to this object.
     */
    private val taskProcessPool = TaskProcessPool().apply { init() }

    /**
     * 插入旁白
     */
    fun insertNarrationMsg(novelId: String?, conversation: ConversationBean?) {
        // A null or empty novel id, or a missing conversation, drops the call with nothing queued.
        if (novelId.isNullOrEmpty() || conversation == null) return
        // newElseMsg fills the shared sender, receiver and session fields; only the message type
        // is set here.
        val msg = newElseMsg(novelId, conversation).apply {
            chatMsgType = MsgType.CHAT_TYPE_NARRATION.value
        }
        putTask(TYPE_NARRATION, msg)
    }

    /**
     * 插入剧情角色的文本消息
     * @param isShowInputIng 是否先显示输入中状态
     */
    fun insertConversationTextMsg(novelId: String?, conversation: ConversationBean?, isShowInputIng: Boolean) {
        if (novelId.isNullOrEmpty() || conversation == null) return
        val msg = newElseMsg(novelId, conversation).apply {
            chatMsgType = MsgType.CHAT_TYPE_TEXT.value
            isInputIng = isShowInputIng
        }
        // With the flag set, the task takes the typing branch, which stores a copy with the flag
        // cleared but passes the flagged message to the screen.
        putTask(if (isShowInputIng) TYPE_INPUT_ING else TYPE_ELSE, msg)
    }

    /**
     * 插入剧情角色的图片消息
     * @param isShowInputIng 是否先显示输入中状态
     */
    fun insertConversationImageMsg(novelId: String?, conversation: ConversationBean?, isShowInputIng: Boolean) {
        if (novelId.isNullOrEmpty() || conversation == null) return
        val contentObj = conversation.contentObj
        val msg = newElseMsg(novelId, conversation).apply {
            chatMsgType = MsgType.CHAT_TYPE_IMAGE.value
            imgUrl = contentObj?.mediaUrl
            // Missing media fields default to 0, so the stone button shows only for a positive
            // amount: an amount of 0 or null leaves it hidden, while 5 shows it.
            mediaStatus = contentObj?.mediaStatus ?: 0
            amount = contentObj?.amount ?: 0
            isShowStoneBtn = (contentObj?.amount ?: 0) > 0
            isInputIng = isShowInputIng
        }
        putTask(if (isShowInputIng) TYPE_INPUT_ING else TYPE_ELSE, msg)
    }

    /**
     * 发送用户选择的选项
     */
    fun sendOptionsMsg(novelId: String?, opt: OptionBean?) {
        if (novelId.isNullOrEmpty() || opt == null) return
        val myId = memberId()
        // Each send gets a fresh random id, even for the same option. isVipMsg needs both a locked
        // option and a positive amount, so a locked option with amount 0 is not marked.
        val msg = HeartMomentsMsg(
            chatMsgId = UUID.randomUUID().toString(),
            role = novelId,
            fromUserId = myId,
            toUserId = novelId,
            belongUserId = myId,
            chatMsgType = MsgType.CHAT_TYPE_TEXT.value,
            sessionId = novelId,
            content = opt.content,
            isRead = true,
            timestamp = TimeManager.currentTimeMillis(),
            state = 3,
            isVipMsg = opt.isLock && opt.amount > 0,
        )
        putTask(TYPE_SELF, msg)
    }

    /**
     * 插入一条“完成本章节”消息
     */
    fun insertFinishTheaterChapterMsg(novelId: String?, chapter: Chapter?) {
        if (novelId.isNullOrEmpty()) return
        val myId = memberId()
        // The chapter id is reused as the message id, so finishing the same chapter again yields
        // the same id; a null chapter leaves the id, title and chapterId all null.
        val msg = HeartMomentsMsg(
            chatMsgId = chapter?.chapterId,
            role = novelId,
            fromUserId = novelId,
            toUserId = myId,
            belongUserId = myId,
            chatMsgType = MsgType.CHAT_TYPE_FINISH_THEATER_CHAPTER.value,
            sessionId = novelId,
            content = chapter?.title,
            isRead = true,
            timestamp = TimeManager.currentTimeMillis(),
            state = 3,
            isFinishTheater = true,
            chapterId = chapter?.chapterId,
            autoJumpNextCon = false,
        )
        putTask(TYPE_ELSE, msg)
    }

    /**
     * 插入进入剧场的引导提示
     */
    fun insertTheaterEnterTip(novelId: String?) {
        if (novelId.isNullOrEmpty()) return
        val myId = memberId()
        // No content is set, so the tip carries only its type.
        val msg = HeartMomentsMsg(
            chatMsgId = UUID.randomUUID().toString(),
            role = novelId,
            fromUserId = novelId,
            toUserId = myId,
            belongUserId = myId,
            chatMsgType = MsgType.CHAT_TYPE_ENTER_THEATER_TIP.value,
            sessionId = novelId,
            isRead = true,
            timestamp = TimeManager.currentTimeMillis(),
            state = 3,
            autoJumpNextCon = false,
        )
        putTask(TYPE_ELSE, msg)
    }

    /**
     * 由任务线程调用：入库、更新消息列表、分发到聊天页
     */
    fun handleTask(task: HeartMomentsMsgTask) {
        // A task without a message is ignored.
        val msg = task.heartMomentsMsg ?: return
        KLog.i(TAG, "处理心动时刻消息 type=${task.type} msg=$msg")
        // Note and update tasks return early and skip the message-list step at the end. Every
        // other type stores the message, notifies the screen and then refreshes the message-list
        // entry.
        when (task.type) {
            TYPE_NOTE -> {
                saveMessageNote(msg)
                return
            }
            TYPE_UPDATE -> {
                RoomManager.heartMoments().insertReplace(msg)
                HeartMomentsMsgReceive.updateMsg(msg)
                return
            }
            TYPE_NARRATION -> {
                RoomManager.heartMoments().insertReplace(msg)
                HeartMomentsMsgReceive.insertNarrationMsg(msg)
            }
            TYPE_INPUT_ING -> {
                // Stored without the typing flag so a reload never shows a stale typing state.
                RoomManager.heartMoments().insertReplace(msg.copy(isInputIng = false))
                HeartMomentsMsgReceive.insertInputIngMsg(msg)
            }
            TYPE_SELF -> {
                RoomManager.heartMoments().insertReplace(msg)
                HeartMomentsMsgReceive.insertSelfMsg(msg)
            }
            else -> {
                // The default branch covers TYPE_ELSE and any unknown type, and handles them as a
                // received message.
                RoomManager.heartMoments().insertReplace(msg)
                HeartMomentsMsgReceive.insertElseMsg(msg)
            }
        }
        saveMessageNote(msg)
    }

    /**
     * 用最新一条消息插入或更新消息列表记录（在任务线程中）
     */
    fun checkInsertMessageNote(msg: HeartMomentsMsg) {
        // Queued rather than run here, so the database write happens in the task pool with the
        // other queued messages.
        putTask(TYPE_NOTE, msg)
    }

    private fun saveMessageNote(msg: HeartMomentsMsg) {
        // Messages without a session id never touch the message list.
        val sessionId = msg.sessionId ?: return
        val msgDao = CosLoveRoomDb.msgDao()
        // There is one message-list entry per session id: an absent entry means a new row is
        // inserted, and a present one is updated in place.
        val curMsgNote = msgDao.getMessageNote(sessionId)
        if (curMsgNote == null) {
            val messageNote = MessageNote().apply {
                role = sessionId
                theaterId = sessionId
                // belongUserId falls back to the current member when the message has none.
                belongUserId = msg.belongUserId ?: memberId()
                chatMemberId = sessionId
                avatarUrl = msg.avatarUrl
                nickname = msg.nickname
                chatMsgType = msg.chatMsgType
                timestamp = msg.timestamp
                state = 3
                isRead = true
                content = msg.content
            }
            // Replaces the raw content with the text getContent builds from the completed note.
            messageNote.content = getContent(messageNote)
            KLog.i(TAG, "新消息 insert messageNote =$messageNote")
            msgDao.insert(messageNote)
            MessageNoteReceive.insertMsgItem(messageNote)
        } else {
            curMsgNote.chatMsgType = msg.chatMsgType
            // The raw content has to be on the note before getContent runs, because getContent
            // reads the note and not msg.
            curMsgNote.content = msg.content
            curMsgNote.content = getContent(curMsgNote)
            curMsgNote.timestamp = msg.timestamp
            curMsgNote.state = 3
            // An empty avatar or nickname keeps the stored one, so messages built without them do
            // not blank the entry.
            if (!msg.avatarUrl.isNullOrEmpty()) curMsgNote.avatarUrl = msg.avatarUrl
            if (!msg.nickname.isNullOrEmpty()) curMsgNote.nickname = msg.nickname
            KLog.i(TAG, "新消息 update messageNote =$curMsgNote")
            msgDao.update(curMsgNote)
            MessageNoteReceive.updateMsgItem(curMsgNote)
        }
    }

    /**
     * Template for a received message: the conversation id is both the message id and the
     * conversation id, the novel is sender and session, and the current member is receiver and
     * owner.
     */
    private fun newElseMsg(novelId: String, conversation: ConversationBean): HeartMomentsMsg {
        val myId = memberId()
        return HeartMomentsMsg(
            chatMsgId = conversation.conversationId,
            role = novelId,
            fromUserId = novelId,
            toUserId = myId,
            belongUserId = myId,
            sessionId = novelId,
            content = conversation.contentObj?.content,
            isRead = true,
            timestamp = TimeManager.currentTimeMillis(),
            state = 3,
            avatarUrl = conversation.characterAvatar,
            nickname = conversation.characterName,
            conversationId = conversation.conversationId,
        )
    }

    /**
     * Wraps the message in a task of the given type; handleTask later reads both the type and the
     * message back from it.
     */
    private fun putTask(type: Int, msg: HeartMomentsMsg) {
        taskProcessPool.put(HeartMomentsMsgTask(type).apply {
            heartMomentsMsg = msg
        })
    }
}
