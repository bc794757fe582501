package com.ixbevia.coslove.player

import android.os.Handler
import android.os.Looper

/**
 * Runs the progress task on the main thread once every [intervalMillis] while started.
 */
class TimerTaskManager(private val intervalMillis: Long = 1000L) {

    private val handler = Handler(Looper.getMainLooper())
    private var progressTask: (() -> Unit)? = null
    private var running = false

    /**
     * The task runs before rescheduling, so a stop called from inside the task ends the loop
     * because running is already false.
     */
    private val tick = object : Runnable {
        override fun run() {
            progressTask?.invoke()
            if (running) {
                handler.postDelayed(this, intervalMillis)
            }
        }
    }

    fun setUpdateProgressTask(task: () -> Unit) {
        progressTask = task
    }

    fun startToUpdateProgress() {
        // Guards against a second start, which would post a second tick and double the rate.
        if (running) return
        running = true
        handler.post(tick)
    }

    fun stopToUpdateProgress() {
        running = false
        handler.removeCallbacks(tick)
    }

    fun removeUpdateProgressTask() {
        stopToUpdateProgress()
        progressTask = null
    }
}
