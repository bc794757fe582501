/*
 * Fans out chat message-list events to every registered observer on the main thread, in arrival
 * order. Each interface call becomes a MsgType on a queue. If no drain coroutine is running, one
 * is launched on the IO scope; it replays items through handlerMessageImpl on the main dispatcher
 * with a 100 ms gap between them. The queue, the running flag and the loop's stop decision share
 * the object's monitor.
 */
package com.ixbevia.coslove.manager.chat.observer

import android.os.Handler
import android.os.Looper
import com.ixbevia.coslove.manager.db.bean.MessageNote
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object MessageNoteReceive : IMessageNoteReceive {
    /**
     * Keyed by a caller-chosen string; registering again under the same key replaces the previous
     * observer.
     */
    private val observers = ConcurrentHashMap<String, IMessageNoteReceive>()
    private val handler = Handler(Looper.getMainLooper())
    private val messageScope = CoroutineScope(SupervisorJob() + Dispatchers.IO_COS_LOVE)
    /**
     * Volatile because the IO drain loop reads it while callers write it from their own threads.
     */
    @Volatile
    private var isMsgQueueRunning = false
    private val msgQueue = ConcurrentLinkedQueue<MsgType>()

    @Synchronized
    fun addMessageNoteReceive(key: String, receive: IMessageNoteReceive) {
        observers[key] = receive
    }

    @Synchronized
    fun removeMessageNoteReceive(session: String) {
        observers.remove(session)
    }

    override fun refreshAllMsg(requestHttp: Boolean) {
        addQueueMessage(MsgType.RefreshAllMsg(requestHttp))
    }

    override fun initMsgList(list: List<MessageNote>) {
        addQueueMessage(MsgType.InitMsgList(list))
    }

    override fun insertMsgItem(msg: MessageNote) {
        addQueueMessage(MsgType.InsertMsgItem(msg))
    }

    override fun updateMsgItem(msg: MessageNote) {
        addQueueMessage(MsgType.UpdateMsgItem(msg))
    }

    override fun clearUnReadNum(role: String?) {
        addQueueMessage(MsgType.ClearUnReadNum(role))
    }

    override fun deleteMsgItem(session: String?) {
        addQueueMessage(MsgType.DeleteMsgItem(session))
    }

    @Synchronized
    private fun addQueueMessage(msg: MsgType) {
        msgQueue.add(msg)
        if (!isMsgQueueRunning) {
            runMsgQueue()
        }
    }

    // Dispatches queued messages on the main thread, 100 ms apart, until the queue is drained.
    private fun runMsgQueue() {
        // Set before launching so a caller entering addQueueMessage right afterwards sees the loop
        // as running and doesn't start a second one.
        isMsgQueueRunning = true
        messageScope.launch {
            try {
                while (true) {
                    if (!isMsgQueueRunning) {
                        break
                    }
                    val msg = msgQueue.poll()
                    if (msg != null) {
                        withContext(Dispatchers.Main) {
                            handlerMessageImpl(msg)
                        }
                        delay(100)
                    } else {
                        // Emptiness is re-checked under the lock because a message may have been
                        // added after poll returned null; if so, the flag stays true and the next
                        // iteration picks it up.
                        synchronized(this@MessageNoteReceive) {
                            if (msgQueue.isEmpty()) {
                                isMsgQueueRunning = false
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Any failure, for example one thrown by an observer, ends the loop. Clearing the
                // flag lets the next added message restart it, and any leftover items are still
                // queued.
                isMsgQueueRunning = false
            }
        }
    }

    internal fun handlerMessageImpl(msgType: MsgType) {
        // Takes a snapshot so that observers added or removed during dispatch don't change the
        // current pass.
        val currentObservers = observers.values.toList()
        currentObservers.forEach { observer ->
            when (msgType) {
                is MsgType.RefreshAllMsg -> observer.refreshAllMsg(msgType.requestHttp)
                is MsgType.InitMsgList -> observer.initMsgList(msgType.list)
                is MsgType.InsertMsgItem -> observer.insertMsgItem(msgType.msg)
                is MsgType.UpdateMsgItem -> observer.updateMsgItem(msgType.msg)
                is MsgType.DeleteMsgItem -> observer.deleteMsgItem(msgType.session)
                is MsgType.ClearUnReadNum -> observer.clearUnReadNum(msgType.role)
            }
        }
    }

    /**
     * One case per IMessageNoteReceive callback, carrying its arguments until the drain loop
     * replays them.
     */
    sealed class MsgType {
        data class RefreshAllMsg(val requestHttp: Boolean) : MsgType()
        data class InitMsgList(val list: List<MessageNote>) : MsgType()
        data class InsertMsgItem(val msg: MessageNote) : MsgType()
        data class UpdateMsgItem(val msg: MessageNote) : MsgType()
        data class DeleteMsgItem(val session: String?) : MsgType()
        data class ClearUnReadNum(val role: String?) : MsgType()
    }
}
