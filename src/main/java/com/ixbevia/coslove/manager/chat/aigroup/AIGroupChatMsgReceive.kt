/*
 * Relays AI group chat events to every registered observer. Each interface call becomes a MsgType
 * value and is added to a shared queue under lock. If the running flag is clear, a coroutine is
 * launched on IO_COS_LOVE with AIGroupChatMsgReceiveRunMsgQueueClosure. handlerMessage then hands
 * a message to handlerMessageImpl on the main thread, which replays it on each observer.
 */
package com.ixbevia.coslove.manager.chat.aigroup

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

object AIGroupChatMsgReceive : AIGroupReceiveMsg {

    /**
     * Keyed by tag and iterated in insertion order, so observers are notified in the order they
     * registered.
     */
    private val observers = LinkedHashMap<String, AIGroupReceiveMsg>()
    /**
     * Bound to the main looper; used to move observer callbacks off background threads.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Guards adding to msgQueue together with the running-flag check, so two callers cannot both
     * see the flag clear and launch twice.
     */
    internal val lock = Any()

    /**
     * Set true just before a launch; it is never cleared in this object.
     */
    @Volatile
    internal var isMsgQueueRunning = false
    internal var msgQueue = ConcurrentLinkedQueue<MsgType>()

    /**
     * A second registration under an existing tag is ignored, so the first receiver stays.
     */
    fun addLiveMsgReceive(tag: String, receive: AIGroupReceiveMsg) {
        if (!observers.containsKey(tag)) {
            observers[tag] = receive
        }
    }

    /**
     * Unknown tags are a no-op.
     */
    fun removeLiveMsgReceive(tag: String) {
        if (observers[tag] != null) {
            observers.remove(tag)
        }
    }

    /**
     * One subtype per interface method, carrying that method's arguments so the call can be
     * replayed later.
     */
    sealed class MsgType {
        data class RefreshMsgList(var groupId: String) : MsgType()
        data class InsertDescriptionMsg(var description: String) : MsgType()
        data class InsertStoryDescriptionMsg(var isFromReset: Boolean, var description: String) :
            MsgType()

        data class InsertChapterDescMsg(var isFromReset: Boolean, var msg: ChatMsgInfo) : MsgType()
        data class InsertInputIngMsg(var msg: ChatMsgInfo) : MsgType()
        data class InsertSelfMsg(var msg: ChatMsgInfo) : MsgType()
        data class InsertElseMsg(var msg: ChatMsgInfo) : MsgType()
        data class UpdateMsgStatus(var msg: ChatMsgInfo) : MsgType()
        data class UpdateMsg(var msg: ChatMsgInfo) : MsgType()
        object RefreshEnergy : MsgType()
        object HandlerMsgChangeWhenRefMsgList : MsgType()
    }

    override fun refreshMsgList(groupId: String) {
        addQueueMessage(MsgType.RefreshMsgList(groupId))
    }

    override fun insertDescriptionMsg(description: String) {
        addQueueMessage(MsgType.InsertDescriptionMsg(description))
    }

    override fun insertStoryDescriptionMsg(isFromReset: Boolean, description: String) {
        addQueueMessage(MsgType.InsertStoryDescriptionMsg(isFromReset, description))
    }

    override fun insertChapterDescMsg(isFromReset: Boolean, msg: ChatMsgInfo) {
        addQueueMessage(MsgType.InsertChapterDescMsg(isFromReset, msg))
    }

    override fun insertInputIngMsg(msg: ChatMsgInfo) {
        addQueueMessage(MsgType.InsertInputIngMsg(msg))
    }

    override fun insertSelfMsg(msg: ChatMsgInfo) {
        addQueueMessage(MsgType.InsertSelfMsg(msg))
    }

    override fun insertElseMsg(msg: ChatMsgInfo) {
        addQueueMessage(MsgType.InsertElseMsg(msg))
    }

    override fun updateMsgStatus(msg: ChatMsgInfo) {
        addQueueMessage(MsgType.UpdateMsgStatus(msg))
    }

    override fun updateMsg(msg: ChatMsgInfo) {
        addQueueMessage(MsgType.UpdateMsg(msg))
    }

    override fun refreshEnergy() {
        addQueueMessage(MsgType.RefreshEnergy)
    }

    override fun handlerMsgChangeWhenRefMsgList() {
        addQueueMessage(MsgType.HandlerMsgChangeWhenRefMsgList)
    }

    private fun addQueueMessage(msg: MsgType) {
        // With no observers the event is dropped, not queued, so it is never delivered even to
        // observers that register later.
        if (observers.size == 0) return
        synchronized(lock) {
            msgQueue.add(msg)
            if (!isMsgQueueRunning) {
                runMsgQueue()
            }
        }
    }

    /**
     * The flag is set before launching, so later adds made under the lock only enqueue.
     */
    private fun runMsgQueue() {
        isMsgQueueRunning = true
        GlobalScope.launch(Dispatchers.IO_COS_LOVE, block = AIGroupChatMsgReceiveRunMsgQueueClosure())
    }

    /**
     * Called from outside this object with one dequeued message.
     */
    internal fun handlerMessage(msgType: MsgType) {
        // Cancels every callback still pending on the main-thread handler. If three messages were
        // posted from a worker and none had run yet, only the last one posted by this call reaches
        // observers.
        handler.removeCallbacksAndMessages(null)
        // On the main thread the message is dispatched synchronously, with no post.
        if (CosThreadExecutor.isInMainThread()) {
            handlerMessageImpl(msgType)
        } else {
            handler.post {
                handlerMessageImpl(msgType)
            }
        }
    }

    private fun handlerMessageImpl(msgType: MsgType) {
        // The when is exhaustive over the sealed MsgType, so a new subtype fails compilation until
        // it gets a branch here.
        observers.forEach {
            when (msgType) {
                is MsgType.RefreshMsgList -> it.value.refreshMsgList(msgType.groupId)
                is MsgType.InsertDescriptionMsg -> it.value.insertDescriptionMsg(msgType.description)
                is MsgType.InsertStoryDescriptionMsg -> it.value.insertStoryDescriptionMsg(
                    msgType.isFromReset,
                    msgType.description
                )

                is MsgType.InsertChapterDescMsg -> it.value.insertChapterDescMsg(
                    msgType.isFromReset,
                    msgType.msg
                )

                is MsgType.InsertInputIngMsg -> it.value.insertInputIngMsg(msgType.msg)
                is MsgType.InsertSelfMsg -> it.value.insertSelfMsg(msgType.msg)
                is MsgType.InsertElseMsg -> it.value.insertElseMsg(msgType.msg)
                is MsgType.UpdateMsgStatus -> it.value.updateMsgStatus(msgType.msg)
                is MsgType.UpdateMsg -> it.value.updateMsg(msgType.msg)
                is MsgType.RefreshEnergy -> it.value.refreshEnergy()
                is MsgType.HandlerMsgChangeWhenRefMsgList -> it.value.handlerMsgChangeWhenRefMsgList()
            }
        }
    }
}
