/*
 * Keeps three queues of cache tasks and runs the asynchronous ones on a thread pool, with at most
 * maxRequests running at once. enqueue adds a task to the ready queue, then promotes as many as
 * fit into the running queue and submits each one to the executor. Tasks leave their running queue
 * through finish. Synchronous tasks are only recorded, by executed and finish, while they run. The
 * dispatcher itself is the lock that guards every queue.
 */
package com.ixbevia.lib.web.cache.task

import java.util.ArrayDeque
import java.util.Deque
import java.util.concurrent.ExecutorService
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class WebCacheDispatcher(private var executorServiceOrNull: ExecutorService? = null) {

    /**
     * Tasks waiting for a running slot, which promoteAndExecute takes from the head in insertion
     * order.
     */
    private val readyAsyncCalls: Deque<WebRunCacheTask.AsyncCacheTask> = ArrayDeque()

    /** Running asynchronous calls. Includes canceled calls that haven't finished yet. */
    private val runningAsyncCalls: Deque<WebRunCacheTask.AsyncCacheTask> = ArrayDeque()

    /** Running synchronous calls. Includes canceled calls that haven't finished yet. */
    private val runningSyncCalls: Deque<WebRunCacheTask> = ArrayDeque()

    /**
     * Only the getter is synchronized. With the default of 64, a 65th concurrent asynchronous task
     * waits in readyAsyncCalls.
     */
    @get:Synchronized
    var maxRequests = 64

    @Synchronized
    fun executorService(): ExecutorService {
        if (executorServiceOrNull == null) {
            // Built lazily with no core threads, no thread limit and a SynchronousQueue, so each
            // task goes straight to an idle or new thread, and idle threads end after 60 seconds.
            executorServiceOrNull = ThreadPoolExecutor(
                0, Int.MAX_VALUE,
                60L, TimeUnit.SECONDS,
                SynchronousQueue(),
                ThreadFactory { runnable ->
                    val result = Thread(runnable, "WebViewCache")
                    result.isDaemon = false
                    result
                }
            )
        }

        return executorServiceOrNull!!
    }

    @Synchronized
    internal fun executed(call: WebRunCacheTask) {
        runningSyncCalls.add(call)
    }

    fun enqueue(asyncCacheTask: WebRunCacheTask.AsyncCacheTask) {
        synchronized(this) {
            readyAsyncCalls.add(asyncCacheTask)
        }

        promoteAndExecute()
    }

    private fun promoteAndExecute(): Boolean {
        val executableCalls = mutableListOf<WebRunCacheTask.AsyncCacheTask>()
        val isRunning: Boolean
        synchronized(this) {
            val i = readyAsyncCalls.iterator()
            while (i.hasNext()) {
                val asyncCall = i.next()
                // Stops at the first task that does not fit, so the ready queue keeps its order.
                if (runningAsyncCalls.size >= maxRequests) break

                i.remove()
                executableCalls.add(asyncCall)
                runningAsyncCalls.add(asyncCall)
            }
            isRunning = runningCallsCount() > 0
        }

        val size = executableCalls.size
        for (i in 0 until size) {
            val asyncCall = executableCalls[i]
            // Submission happens after the synchronized block ends, and executorService() takes
            // the lock only briefly.
            asyncCall.executeOn(executorService())
        }

        return isRunning
    }


    /** Returns the number of running calls. */
    @Synchronized
    fun runningCallsCount(): Int = runningAsyncCalls.size + runningSyncCalls.size


    /** Used by [WebRunCacheTask.execute] to signal completion. */
    fun finish(cacheTask: WebRunCacheTask) {
        synchronized(this) {
            runningSyncCalls.remove(cacheTask)
        }
    }

    /** Used by [WebRunCacheTask.AsyncCacheTask.run] to signal completion. */
    fun finish(asyncCacheTask: WebRunCacheTask.AsyncCacheTask) {
        synchronized(this) {
            runningAsyncCalls.remove(asyncCacheTask)
        }
    }

    @Synchronized
    fun cancelAll() {
        for (call in readyAsyncCalls) {
            call.cancel()
        }
        for (call in runningAsyncCalls) {
            call.cancel()
        }
        for (call in runningSyncCalls) {
            call.cancel()
        }
    }

    @Synchronized
    fun clearAll() {
        cancelAll()
        readyAsyncCalls.clear()
        runningAsyncCalls.clear()
        runningSyncCalls.clear()
    }
}
