/*
 * Queues heart-moment message events from any thread and replays them one at a time, in arrival
 * order, to every registered receiver on the main thread. Each interface method wraps its argument
 * in a MsgType subclass and passes it to addQueueMessage. That method appends the message and, if
 * the running flag is off, launches a coroutine worker on Dispatchers.IO_COS_LOVE. The worker
 * polls the queue, switches to Dispatchers.Main for each message and fans it out to the observers.
 * The lock and the volatile flag decide when a new worker must be started.
 */
package com.ixbevia.coslove.mvp.heartmoments

import android.os.Handler
import android.os.Looper

import com.ixbevia.coslove.bean.HeartMomentsMsg
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.threadpool.CosThreadExecutor

import java.util.concurrent.ConcurrentLinkedQueue

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 将收到的心动时刻消息排队，并在主线程中依次分发给已注册的接收者
 */
object HeartMomentsMsgReceive : IHeartMomentsMsgReceive {

    /**
     * Keyed by tag. LinkedHashMap keeps insertion order, so receivers are notified in the order
     * they were registered.
     */
    private val observers = LinkedHashMap<String, IHeartMomentsMsgReceive>()

    private val handler: Handler = Handler(Looper.getMainLooper())

    private val lock = Object()

    /**
     * The worker loop reads this flag on another thread without taking the lock, so it is
     * volatile.
     */
    @Volatile
    private var isMsgQueueRunning = false

    private var msgQueue = ConcurrentLinkedQueue<MsgType>()

    fun addHeartMomentMsgReceive(tag: String, receive: IHeartMomentsMsgReceive) {
        // The first registration for a tag wins; a later receiver under the same tag is ignored
        // until the tag is removed.
        if (!observers.containsKey(tag)) {
            observers[tag] = receive
        }
    }

    fun removeHeartMomentMsgReceive(tag: String) {
        observers[tag]?.run {
            observers.remove(tag)
        }
    }

    private fun addQueueMessage(msg: MsgType) {
        // With no observers the message is dropped rather than stored, so a receiver added later
        // never sees earlier events.
        if (observers.size == 0) {
            return
        }
        synchronized(lock) {
            msgQueue.add(msg)
            // The worker is started under the same lock the worker takes before clearing the flag.
            if (!isMsgQueueRunning) {
                runMsgQueue()
            }
        }
    }

    private fun runMsgQueue() {
        // The flag is set before launching so the worker's loop condition is already true at its
        // first check.
        isMsgQueueRunning = true
        GlobalScope.launch(context = Dispatchers.IO_COS_LOVE) {
            // 逐条取出消息并切到主线程分发，队列为空时停止
            while (isMsgQueueRunning) {
                msgQueue.poll()?.let {
                    // Each message finishes its main-thread dispatch before the next poll, which
                    // keeps delivery in queue order.
                    withContext(Dispatchers.Main) {
                        handlerMessage(it)
                    }
                } ?: run {
                    // The worker exits only once poll() returns null and the queue is also empty;
                    // the check holds the callers' lock, so a message added meanwhile is either
                    // seen here or starts a new worker.
                    synchronized(lock) {
                        if (msgQueue.size == 0) {
                            isMsgQueueRunning = false
                        }
                    }
                }
            }
        }
    }

    private fun handlerMessage(msgType: MsgType) {
        // Clears every pending callback and message on this main-looper handler, including any
        // handlerMessageImpl still waiting from an earlier post.
        handler.removeCallbacksAndMessages(null)
        if (CosThreadExecutor.isInMainThread()) {
            handlerMessageImpl(msgType)
        } else {
            handler.post {
                handlerMessageImpl(msgType)
            }
        }
    }

    private fun handlerMessageImpl(msgType: MsgType) {
        observers.forEach {
            when (msgType) {
                is MsgType.InsertElseMsg -> it.value.insertElseMsg(msgType.msg)
                is MsgType.ReplaceChatBarMsg -> it.value.replaceChatBarMsg(msgType.msg)
                is MsgType.InsertNarrationMsg -> it.value.insertNarrationMsg(msgType.msg)
                is MsgType.InsertInputIngMsg -> it.value.insertInputIngMsg(msgType.msg)
                is MsgType.InsertSelfMsg -> it.value.insertSelfMsg(msgType.msg)
                is MsgType.RefreshMsgList -> it.value.refreshMsgList(msgType.sessionId)
                is MsgType.UpdateMsg -> it.value.updateMsg(msgType.msg)
            }
        }
    }

    override fun refreshMsgList(sessionId: String) {
        addQueueMessage(MsgType.RefreshMsgList(sessionId))
    }

    override fun replaceChatBarMsg(msg: String) {
        addQueueMessage(MsgType.ReplaceChatBarMsg(msg))
    }

    override fun insertNarrationMsg(msg: HeartMomentsMsg) {
        addQueueMessage(MsgType.InsertNarrationMsg(msg))
    }

    override fun insertInputIngMsg(msg: HeartMomentsMsg) {
        addQueueMessage(MsgType.InsertInputIngMsg(msg))
    }

    override fun insertSelfMsg(msg: HeartMomentsMsg) {
        addQueueMessage(MsgType.InsertSelfMsg(msg))
    }

    override fun insertElseMsg(msg: HeartMomentsMsg) {
        addQueueMessage(MsgType.InsertElseMsg(msg))
    }

    override fun updateMsg(msg: HeartMomentsMsg) {
        addQueueMessage(MsgType.UpdateMsg(msg))
    }

    /**
     * There is one subclass per interface method, and each carries that method's argument. For
     * example, refreshMsgList("s1") becomes RefreshMsgList("s1") and ends as refreshMsgList("s1")
     * on each observer.
     */
    sealed class MsgType {

        data class RefreshMsgList(
                var sessionId: String,
        ) : MsgType()

        data class ReplaceChatBarMsg(
                var msg: String,
        ) : MsgType()

        data class InsertNarrationMsg(
                var msg: HeartMomentsMsg,
        ) : MsgType()

        data class InsertInputIngMsg(
                var msg: HeartMomentsMsg,
        ) : MsgType()

        data class InsertSelfMsg(
                var msg: HeartMomentsMsg,
        ) : MsgType()

        data class InsertElseMsg(
                var msg: HeartMomentsMsg,
        ) : MsgType()

        data class UpdateMsg(
                var msg: HeartMomentsMsg,
        ) : MsgType()

    }

}
