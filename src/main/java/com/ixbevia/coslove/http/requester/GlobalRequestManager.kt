/*
 * Runs requests described by a RequestAction block in GlobalScope coroutines and routes the
 * outcome to the action's callbacks. Each call first builds the action by applying the block, then
 * invokes start, then request, then either success or both error callbacks, and runs finish last
 * from a finally block. netRequest does this on the main dispatcher and syncs the server time
 * after a success. netRequestDefault stays on GlobalScope's default dispatcher and skips the time
 * sync. Both return the Job so callers can cancel.
 */
package com.ixbevia.coslove.http.requester

import com.ixbevia.coslove.http.base.RequestAction
import com.ixbevia.coslove.manager.TimeManager
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GlobalRequestManager private constructor() {
    companion object {
        /**
         * Volatile makes the instance written inside the lock visible to threads that read it
         * later.
         */
        @Volatile
        private var instance: GlobalRequestManager? = null

        fun getInstance(): GlobalRequestManager {
            // The lock is taken on every call, not only the first, so two threads can never both
            // create an instance.
            synchronized(GlobalRequestManager::class.java) {
                if (instance == null) {
                    instance = GlobalRequestManager()
                }
            }
            return instance!!
        }
    }

    //在主线程执行请求，成功时同步服务器时间
    fun <T> netRequest(block: RequestAction<T>.() -> Unit): Job {
        // The block runs at once on the calling thread and only sets callbacks; request itself
        // runs later, inside the coroutine.
        val action = RequestAction<T>().apply(block)
        return GlobalScope.launch {
            try {
                withContext(Dispatchers.Main) {
                    action.start?.invoke()
                    val result = action.request?.invoke()
                    // An unsuccessful result reaches both error and errorWithCode with its own
                    // message and code, so a caller may set either callback.
                    if (result != null && result.isSuccess()) {
                        action.success?.invoke(result.data)
                        // The server time is synced only after the success callback has returned.
                        TimeManager.syncServerTime(result.serverTime)
                    } else {
                        action.error?.invoke(result!!.msg)
                        action.errorWithCode?.invoke(result!!.code, result.msg)
                    }
                }
            } catch (e: Exception) {
                // Cancelling the Job ends up here, and the callbacks get an empty message.
                // errorWithCode gets code 404 both for cancellation and for every other exception.
                if (e is CancellationException) {
                    action.error?.invoke("")
                    action.errorWithCode?.invoke(404, "")
                } else {
                    action.error?.invoke(e.message?:"")
                    action.errorWithCode?.invoke(404, e.message?:"")
                }
            } finally {
                // finish runs after success, error or cancellation alike.
                action.finish?.invoke()
            }
        }
    }

    fun <T> netRequestDefault(block: RequestAction<T>.() -> Unit): Job {
        val action = RequestAction<T>().apply(block)
        // Unlike netRequest, there is no withContext here, so every callback runs on GlobalScope's
        // default dispatcher rather than the main thread.
        return GlobalScope.launch {
            try {
                action.start?.invoke()
                val result = action.request?.invoke()
                if (result != null && result.isSuccess()) {
                    // No server-time sync happens on this path.
                    action.success?.invoke(result.data)
                } else {
                    action.error?.invoke(result!!.msg)
                    action.errorWithCode?.invoke(result!!.code, result.msg)
                }
            } catch (e: Exception) {
                if (e is CancellationException) {
                    action.error?.invoke("")
                    action.errorWithCode?.invoke(404, "")
                } else {
                    action.error?.invoke(e.message?:"")
                    action.errorWithCode?.invoke(404, e.message?:"")
                }
            } finally {
                action.finish?.invoke()
            }
        }
    }
}
