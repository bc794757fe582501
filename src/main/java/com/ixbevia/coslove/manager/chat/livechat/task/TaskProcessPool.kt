/*
 * Runs a single consumer loop on CosThreadExecutor that takes tasks from a TaskQueue and hands
 * each one to a manager chosen by its concrete type: LiveChatManager, AIChatSocketMsgManager,
 * AIGroupChatManager or HeartMomentsMsgManager. Producers call put or putFirst. Nothing is
 * consumed until init is called, and later calls to init return at once, so only one loop drains
 * the queue. Tasks queued before init wait in the queue until then.
 */
package com.ixbevia.coslove.manager.chat.livechat.task

import com.ixbevia.coslove.manager.chat.aichat.AIChatSocketMsgManager
import com.ixbevia.coslove.manager.chat.aigroup.AIGroupChatManager
import com.ixbevia.coslove.manager.chat.livechat.LiveChatManager
import com.ixbevia.coslove.manager.chat.livechat.task.impl.AiChatMsgTask
import com.ixbevia.coslove.manager.chat.livechat.task.impl.AiGroupMsgTask
import com.ixbevia.coslove.manager.chat.livechat.task.impl.HeartMomentsMsgTask
import com.ixbevia.coslove.manager.chat.livechat.task.impl.LiveChatMsgTask
import com.ixbevia.coslove.mvp.heartmoments.HeartMomentsMsgManager
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.threadpool.CosThreadExecutor

class TaskProcessPool {

    private val queue = TaskQueue()

    private val processRunnable = Runnable {
        while (true) {
            try {
                // Blocks until a task exists; a task of none of the four types below is removed
                // and dropped.
                val task = queue.poll()
                if (task is LiveChatMsgTask) {
                    LiveChatManager.handleTask(task)
                }
                if (task is AiChatMsgTask) {
                    AIChatSocketMsgManager.handleTask(task)
                }
                if (task is AiGroupMsgTask) {
                    AIGroupChatManager.handleTask(task)
                }
                if (task is HeartMomentsMsgTask) {
                    HeartMomentsMsgManager.handleTask(task)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                KLog.i(TAG, "TaskProcessPool#msg = ".plus(e.message))
            }
        }
    }

    private var init: Boolean = false

    fun init() {
        if (init) {
            return;
        }
        init = true
        CosThreadExecutor.execute(processRunnable)
    }

    companion object {
        private const val TAG = "TaskProcessPool"
    }

    fun put(task: AbstractTask) {
        queue.put(task)
    }

    fun putFirst(task: AbstractTask) {
        queue.putFirst(task)
    }
}
