/*
 * Delivers chat events to registered receivers on the main thread. The object is itself a
 * LiveReceiveMsg, and each interface call is wrapped in a MsgType and queued through
 * addQueueMessage. When the queue is idle, addQueueMessage launches a coroutine on the IO_COS_LOVE
 * dispatcher. handlerMessage takes one queued item, moves to the main looper and replays the
 * matching call on every observer in registration order. The shared lock and the isMsgQueueRunning
 * flag mean that a call made while the flag is set only enqueues and starts no second coroutine.
 */
package com.ixbevia.coslove.manager.chat.livechat

import android.os.Handler
import android.os.Looper
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.threadpool.CosThreadExecutor
import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object LiveChatMsgReceive : LiveReceiveMsg {

    /**
     * Each variant carries the arguments of one LiveReceiveMsg method so the call can be replayed
     * later; HandlerMsgChangeWhenRefMsgList is a singleton because that method takes no arguments.
     */
    sealed class MsgType {
        data class ReceiveMsg(var msg: ChatMsgInfo) : MsgType()
        data class RefreshMsgList(var chatSessionId: String?) : MsgType()
        data class UpdateMsgFail(var msg: ChatMsgInfo) : MsgType()
        data class InsertMsg(var msg: ChatMsgInfo, var isForSend: Boolean = false) : MsgType()
        data class InsertResendSuccessMsg(var msg: ChatMsgInfo) : MsgType()
        data class ClearMsg(var chatSessionId: String?) : MsgType()
        data class SendFailType(var chatSessionId: String?) : MsgType()
        data class ScrollToBottom(var delayMillis: Long) : MsgType()
        object HandlerMsgChangeWhenRefMsgList : MsgType()
        data class RefImageWhenDownloadSuccess(var msgId: String?) : MsgType()
    }

    /**
     * Volatile so that a change made on the coroutine's thread is seen by callers checking it
     * under lock.
     */
    @Volatile
    internal var isMsgQueueRunning = false
    /**
     * A LinkedHashMap keeps insertion order, so observers are notified in the order they
     * registered.
     */
    private val observers = LinkedHashMap<String, LiveReceiveMsg>()
    private val handler = Handler(Looper.getMainLooper())
    val lock = Any()
    internal var msgQueue = ConcurrentLinkedQueue<MsgType>()

    fun hasObservers(tag: String) = observers.containsKey(tag)

    /**
     * The first receiver registered under a tag wins, and a later call with the same tag is
     * ignored rather than replacing it.
     */
    fun addLiveMsgReceive(tag: String, receive: LiveReceiveMsg) {
        if (!observers.containsKey(tag)) {
            observers[tag] = receive
        }
    }

    /**
     * Does nothing for an unknown tag.
     */
    fun removeLiveMsgReceive(tag: String) {
        observers[tag]?.let {
            observers.remove(tag)
        }
    }

    override fun receiveMsg(msg: ChatMsgInfo) = addQueueMessage(
        MsgType.ReceiveMsg(msg)
    )

    override fun refreshMsgList(chatSessionId: String?) = addQueueMessage(
        MsgType.RefreshMsgList(chatSessionId)
    )

    override fun updateMsgFail(msg: ChatMsgInfo) = addQueueMessage(
        MsgType.UpdateMsgFail(msg)
    )

    override fun insertMsg(msg: ChatMsgInfo, isForSend: Boolean) = addQueueMessage(
        MsgType.InsertMsg(msg, isForSend)
    )

    override fun insertResendSuccessMsg(msg: ChatMsgInfo) = addQueueMessage(
        MsgType.InsertResendSuccessMsg(msg)
    )

    override fun clearMsg(chatSessionId: String?) = addQueueMessage(
        MsgType.ClearMsg(chatSessionId)
    )

    override fun sendFailType(chatSessionId: String?) = addQueueMessage(
        MsgType.SendFailType(chatSessionId)
    )

    override fun scrollToBottom(delayMillis: Long) = addQueueMessage(
        MsgType.ScrollToBottom(delayMillis)
    )

    override fun handlerMsgChangeWhenRefMsgList() = addQueueMessage(
        MsgType.HandlerMsgChangeWhenRefMsgList
    )

    override fun refImageWhenDownloadSuccess(msgId: String?) = addQueueMessage(
        MsgType.RefImageWhenDownloadSuccess(msgId)
    )

    private fun addQueueMessage(msg: MsgType) {
        // With no observers the event is dropped, not queued, so events sent before any
        // registration are never delivered.
        if (observers.size == 0) return
        // The add and the running check happen together under the lock, so two threads cannot both
        // see the flag false and each launch a coroutine.
        synchronized(lock) {
            msgQueue.add(msg)
            if (!isMsgQueueRunning) runMsgQueue()
        }
    }

    private fun runMsgQueue() {
        // Set before launching, so any addQueueMessage call that follows while it is true only
        // enqueues.
        isMsgQueueRunning = true
        GlobalScope.launch(Dispatchers.IO_COS_LOVE, block = LiveChatMsgReceiveRunMsgQueueClosure())
    }

    internal fun handlerMessage(msgType: MsgType) {
        // Removes every pending post on the main handler, so if several events arrive from
        // background threads before the looper runs, only the latest one is delivered.
        handler.removeCallbacksAndMessages(null)
        // On the main thread the event is handled at once; from any other thread it is posted,
        // because observers are called only on the main looper.
        if (CosThreadExecutor.isInMainThread()) handlerMessageImpl(msgType)
        else handler.post {
            handlerMessageImpl(msgType)
        }
    }

    private fun handlerMessageImpl(msgType: MsgType) {
        // Each observer gets the same call, with the arguments unpacked from the variant.
        observers.entries.forEach {
            if (msgType is MsgType.ClearMsg) {
                it.value.clearMsg(msgType.chatSessionId)
            } else if (msgType is MsgType.HandlerMsgChangeWhenRefMsgList) {
                it.value.handlerMsgChangeWhenRefMsgList()
            } else if (msgType is MsgType.InsertMsg) {
                it.value.insertMsg(msgType.msg, msgType.isForSend)
            } else if (msgType is MsgType.InsertResendSuccessMsg) {
                it.value.insertResendSuccessMsg(msgType.msg)
            } else if (msgType is MsgType.ReceiveMsg) {
                it.value.receiveMsg(msgType.msg)
            } else if (msgType is MsgType.RefImageWhenDownloadSuccess) {
                it.value.refImageWhenDownloadSuccess(msgType.msgId)
            } else if (msgType is MsgType.RefreshMsgList) {
                it.value.refreshMsgList(msgType.chatSessionId)
            } else if (msgType is MsgType.ScrollToBottom) {
                it.value.scrollToBottom(msgType.delayMillis)
            } else if (msgType is MsgType.SendFailType) {
                it.value.sendFailType(msgType.chatSessionId)
            } else if (msgType is MsgType.UpdateMsgFail) {
                it.value.updateMsgFail(msgType.msg)
            }
        }
    }
    
}
