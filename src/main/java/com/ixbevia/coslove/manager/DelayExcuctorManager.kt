package com.ixbevia.coslove.manager

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Runs delayed tasks on the main thread under a tag, so a later call can cancel or replace them by
 * tag (e.g. "mTimerHandler" for the recording timer, the theater loading and plot checks).
 * [initLifeScope] ties the pending tasks to a screen's scope: when that scope ends, every pending
 * task is dropped.
 */
class DelayExcuctorManager private constructor() {

    companion object {
        val instance: DelayExcuctorManager by lazy { DelayExcuctorManager() }

        @JvmName("requireInstance")
        fun getInstance(): DelayExcuctorManager = instance
    }

    private val handler = Handler(Looper.getMainLooper())

    /**
     * One token object per tag: Handler matches tokens by identity, so equal tag strings must map
     * to the same object.
     */
    private val tokens = HashMap<String, Any>()

    private var lifeJob: Job? = null

    /**
     * Cancels every pending task once [lifeScope] completes or is cancelled. A later call replaces
     * the scope watched before.
     */
    @Synchronized
    fun initLifeScope(lifeScope: CoroutineScope) {
        // A scope without a Job cannot signal its end, so nothing is watched and the previous
        // scope stays registered.
        val job = lifeScope.coroutineContext[Job] ?: return
        lifeJob = job
        job.invokeOnCompletion {
            synchronized(this) {
                // Compared by identity, so an old scope that ends after a newer one was registered
                // does not wipe the newer screen's tasks.
                if (lifeJob === job) {
                    lifeJob = null
                    cancelAll()
                }
            }
        }
    }

    /**
     * Runs [runnable] on the main thread after [delayMillis] ms (at once for 0). Other tasks with
     * the same tag stay pending; call [cancel] first to replace them.
     */
    @Synchronized
    fun postDelayed(runnable: Runnable, delayMillis: Long, tag: String) {
        val token = tokens.getOrPut(tag) { Any() }
        // Posted with the tag's token, so removeCallbacksAndMessages(token) can drop them. A
        // negative delay is clamped to 0.
        handler.postAtTime(runnable, token, SystemClock.uptimeMillis() + delayMillis.coerceAtLeast(0L))
    }

    /** Drops the pending tasks of [tag]; a task already running is not stopped. */
    @Synchronized
    fun cancel(tag: String) {
        // The token is removed with its tasks; the next post under this tag creates a fresh one.
        tokens.remove(tag)?.let { handler.removeCallbacksAndMessages(it) }
    }

    /** Drops every pending task of every tag. */
    @Synchronized
    fun cancelAll() {
        tokens.values.forEach { handler.removeCallbacksAndMessages(it) }
        tokens.clear()
    }
}
