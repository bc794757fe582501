/*
 * Relays AI role chat events to registered observers: each IAIChatMsgListener call is wrapped as a
 * MsgType and pushed onto msgQueue. The first push while the queue is not marked running starts a
 * coroutine on the IO_COS_LOVE dispatcher. Delivery goes through handlerMessage, which runs
 * observer callbacks on the main thread, directly when already there or through a main-looper
 * Handler post otherwise. Events raised while no observer is registered are dropped, not queued.
 * The object is both the event source and the fan-out point, so observers receive the same
 * interface calls it implements.
 */
package com.ixbevia.coslove.manager.chat.aichat

import android.os.Handler
import android.os.Looper

import com.ixbevia.coslove.manager.chat.aichat.AIChatMsgListener.MsgType.*
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.threadpool.CosThreadExecutor

import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentLinkedQueue

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * AI 角色聊天消息监听类
 */
object AIChatMsgListener : IAIChatMsgListener {

    //消息队列
    internal var msgQueue: ConcurrentLinkedQueue<MsgType> = ConcurrentLinkedQueue();

    //观察者列表
    private val observers = LinkedHashMap<String, IAIChatMsgListener>()

    //消息线程通道
    private val handler = Handler(Looper.getMainLooper())

    //线程安全锁
    internal val lock = Any()

    @Volatile
    internal var isMsgQueueRunning = false

    /**
     * 添加观察者
     */
    fun addLiveMsgReceive(tag: String, receive: IAIChatMsgListener) {
        // A duplicate tag keeps the first observer, so re-adding under the same tag does nothing
        // until that tag is removed.
        if (!observers.containsKey(tag)) {
            observers[tag] = receive
        }
    }

    /**
     * 移除观察者
     */
    fun removeLiveMsgReceive(tag: String) {
        observers[tag]?.let {
            observers.remove(tag)
        }
    }

    private fun addQueueMessage(msg: MsgType) {
        // Observers are checked before the lock is taken, so with none registered the event is
        // lost rather than buffered for a later observer.
        if (observers.isEmpty()) {
            return
        }
        // Enqueue and flag check share the lock so two callers cannot both launch a drain.
        synchronized(lock) {
            msgQueue.add(msg)
            if (!isMsgQueueRunning) {
                runMsgQueue()
            }
        }
    }

    private fun runMsgQueue() {
        isMsgQueueRunning = true
        GlobalScope.launch(Dispatchers.IO_COS_LOVE, block = AIChatMsgListenerRunMsgQueueClosure())
    }

    internal fun handlerMessage(msgType: MsgType) {
        // Every pending post on the main handler is dropped. If three events are posted from
        // background threads before the looper runs, only the last one is delivered.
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
        // Each observer gets the event in registration order, since observers is a LinkedHashMap.
        observers.entries.forEach {
            when (msgType) {
                is RefreshMsgList -> it.value.refreshMsgList(msgType.role)
                is InsertInputIngMsg -> it.value.insertInputIngMsg(msg = msgType.msg)
                is InsertSelfMsg -> it.value.insertSelfMsg(msg = msgType.msg)
                is InsertElseMsg -> it.value.insertElseMsg(msg = msgType.msg)
                is UpdateMsgStatus -> it.value.updateMsgStatus(msg = msgType.msg)
                is UpdateMsg -> it.value.updateMsg(msg = msgType.msg)
                is UpdateMsgSendFail -> it.value.updateMsgSendFail(msgId = msgType.msgId,role = msgType.role)
                is RefreshEnergy -> it.value.refreshEnergy()
                is HandlerMsgChangeWhenRefMsgList -> it.value.handlerMsgChangeWhenRefMsgList()
            }
        }
    }

    override fun refreshMsgList(role: String?) {
        addQueueMessage(RefreshMsgList(role))
    }

    override fun insertInputIngMsg(msg: ChatMsgInfo) {
        addQueueMessage(InsertInputIngMsg(msg))
    }

    override fun insertSelfMsg(msg: ChatMsgInfo) {
        addQueueMessage(InsertSelfMsg(msg))
    }

    override fun insertElseMsg(msg: ChatMsgInfo) {
        addQueueMessage(InsertElseMsg(msg))
    }

    override fun updateMsgStatus(msg: ChatMsgInfo) {
        addQueueMessage(UpdateMsgStatus(msg))
    }

    override fun updateMsg(msg: ChatMsgInfo) {
        addQueueMessage(UpdateMsg(msg))
    }

    override fun updateMsgSendFail(msgId: String, role: String) {
        addQueueMessage(UpdateMsgSendFail(msgId, role))
    }

    override fun refreshEnergy() {
        addQueueMessage(RefreshEnergy);
    }

    override fun handlerMsgChangeWhenRefMsgList() {
        addQueueMessage(HandlerMsgChangeWhenRefMsgList)
    }

    /**
     * RefreshEnergy and HandlerMsgChangeWhenRefMsgList carry no data, so they are singletons; the
     * other types hold their payload as data classes.
     */
    sealed class MsgType {
        data class RefreshMsgList(var role: String?) : MsgType()
        data class InsertInputIngMsg(var msg: ChatMsgInfo) : MsgType()
        data class InsertSelfMsg(var msg: ChatMsgInfo) : MsgType()
        data class InsertElseMsg(var msg: ChatMsgInfo) : MsgType()
        data class UpdateMsgStatus(var msg: ChatMsgInfo) : MsgType()
        data class UpdateMsg(var msg: ChatMsgInfo) : MsgType()
        data class UpdateMsgSendFail(var msgId: String, var role: String) : MsgType()
        object RefreshEnergy : MsgType()
        object HandlerMsgChangeWhenRefMsgList : MsgType()
    }

}
