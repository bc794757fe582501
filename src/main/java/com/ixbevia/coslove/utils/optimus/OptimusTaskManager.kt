/*
 * Runs queued tasks one at a time. addTask offers an entry under the lock, and scheduleNext polls
 * the head only when nothing is running. An OptimusTask is started on the main thread and holds
 * the slot until onTaskDone marks it done, calls finishTask and schedules the next; a plain
 * IOptimusTask runs on CosThreadExecutor and frees the slot itself when it returns. clear drops
 * everything and finishes any unfinished OptimusTask outside the lock.
 */
package com.ixbevia.coslove.utils.optimus

import android.os.Handler
import android.os.Looper
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.threadpool.CosThreadExecutor
import java.util.PriorityQueue

/**
 * A serial task queue: one task runs at a time, taken by [TaskPriority] and then by the order it
 * was added.
 *
 * An [OptimusTask] runs on the main thread and holds the queue until it calls
 * [OptimusTask.doNextTask]; any other [IOptimusTask] runs on a worker thread and the queue moves on
 * when it returns.
 */
class OptimusTaskManager {

    companion object {
        private const val TAG = "OptimusTaskManager"

        /**
         * The [OptimusTask] started last by any manager, until it ends.
         */
        @Volatile
        private var currRunningTask: OptimusTask? = null

        @JvmStatic
        fun getCurrRunningTask(): OptimusTask? = currRunningTask
    }

    /**
     * order breaks ties, so tasks of equal priority run first in, first out.
     */
    private class Entry(val task: IOptimusTask, val priority: Int, val order: Long)

    private val mainHandler = Handler(Looper.getMainLooper())
    private val lock = Any()
    /**
     * A higher level runs before a lower one; equal levels fall back to the order they were added
     * in.
     */
    private val queue = PriorityQueue<Entry>(16) { a, b ->
        if (a.priority != b.priority) b.priority.compareTo(a.priority) else a.order.compareTo(b.order)
    }
    private var addCount = 0L
    /**
     * Numbers OptimusTasks from 1 within this manager; clear starts it again from 0.
     */
    private var sequence = 0
    private var running: IOptimusTask? = null

    fun addTask(task: IOptimusTask) {
        synchronized(lock) {
            if (task is OptimusTask) {
                task.ownerManager = this
                // Re-adding a finished task resets isDone, so it can run again.
                task.isDone = false
                task.taskSequence = ++sequence
            }
            // A plain task always gets the DEFAULT level.
            val priority = (task as? OptimusTask)?.priority?.level ?: TaskPriority.DEFAULT.level
            queue.offer(Entry(task, priority, addCount++))
        }
        scheduleNext()
    }

    fun getTaskCount(): Int = synchronized(lock) { queue.size + if (running != null) 1 else 0 }

    /**
     * Drops the queued tasks and ends the running one; every dropped [OptimusTask] gets
     * [OptimusTask.finishTask].
     */
    fun clear() {
        val dropped = mutableListOf<IOptimusTask>()
        synchronized(lock) {
            while (queue.isNotEmpty()) dropped.add(queue.poll()!!.task)
            // The running task is finished as well; a running plain task keeps going on its worker
            // and calls scheduleNext when it ends.
            running?.let { dropped.add(it) }
            running = null
            sequence = 0
        }
        dropped.forEach { task ->
            if (task is OptimusTask) {
                task.ownerManager = null
                if (currRunningTask === task) currRunningTask = null
                if (!task.isDone) {
                    task.isDone = true
                    runCatching { task.finishTask() }.onFailure { KLog.e(TAG, "finishTask ${task}: ${it.message}") }
                }
            }
        }
    }

    internal fun onTaskDone(task: OptimusTask) {
        synchronized(lock) {
            // A repeated call returns here, so finishTask runs once and no extra task is started.
            if (task.isDone) return
            task.isDone = true
            if (running === task) running = null
        }
        if (currRunningTask === task) currRunningTask = null
        runCatching { task.finishTask() }.onFailure { KLog.e(TAG, "finishTask ${task}: ${it.message}") }
        scheduleNext()
    }

    private fun scheduleNext() {
        val next: IOptimusTask = synchronized(lock) {
            // Keeps one task at a time; the call made when the running task ends picks up the
            // queue.
            if (running != null) return
            val entry = queue.poll() ?: return
            running = entry.task
            entry.task
        }
        if (next is OptimusTask) {
            // Posted, so the task starts on a later turn of the main loop, even when added from
            // the main thread.
            mainHandler.post { startTask(next) }
        } else {
            CosThreadExecutor.execute {
                runCatching { next.doTask() }.onFailure { KLog.e(TAG, "task failed: ${it.message}") }
                synchronized(lock) {
                    if (running === next) running = null
                }
                scheduleNext()
            }
        }
    }

    private fun startTask(task: OptimusTask) {
        // A task finished or cleared while its post was waiting is skipped, and the slot is freed.
        if (task.isDone || task.ownerManager !== this) {
            synchronized(lock) {
                if (running === task) running = null
            }
            scheduleNext()
            return
        }
        currRunningTask = task
        KLog.i(TAG, "start $task")
        // A doTask that throws is moved past through doNextTask, so the queue does not stall.
        runCatching { task.doTask() }.onFailure {
            KLog.e(TAG, "doTask $task: ${it.message}")
            task.doNextTask()
        }
    }
}
