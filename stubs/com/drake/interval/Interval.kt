/* Stand-in for the Interval library (com.drake.interval), which Maven Central does not serve:
   a main-thread counter that ticks every period, counting from start towards end (or without end). */
package com.drake.interval

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.TimeUnit

private enum class IntervalStatus { STATE_IDLE, STATE_ACTIVE, STATE_PAUSE }

class Interval @JvmOverloads constructor(
    private val end: Long,
    private val period: Long,
    private val unit: TimeUnit,
    private val start: Long = 0,
    private val initialDelay: Long = 0
) {
    @JvmOverloads
    constructor(period: Long, unit: TimeUnit, initialDelay: Long = 0) : this(-1, period, unit, 0, initialDelay)

    private var count: Long = start
    private var state: IntervalStatus = IntervalStatus.STATE_IDLE

    private val handler = Handler(Looper.getMainLooper())
    private val subscribeList = ArrayList<Interval.(Long) -> Unit>()
    private val finishList = ArrayList<Interval.(Long) -> Unit>()
    private var remainingDelay = 0L
    private var scheduledAt = 0L
    private val tick = Runnable { onTick() }

    fun subscribe(block: Interval.(Long) -> Unit): Interval {
        subscribeList.add(block)
        return this
    }

    fun finish(block: Interval.(Long) -> Unit): Interval {
        finishList.add(block)
        return this
    }

    @JvmOverloads
    fun life(lifecycleOwner: LifecycleOwner, lifeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY): Interval {
        val observe = Runnable {
            lifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == lifeEvent) {
                        source.lifecycle.removeObserver(this)
                        cancel()
                    }
                }
            })
        }
        if (Looper.myLooper() == Looper.getMainLooper()) observe.run() else handler.post(observe)
        return this
    }

    fun start(): Interval {
        if (state == IntervalStatus.STATE_ACTIVE) return this
        handler.removeCallbacks(tick)
        count = start
        state = IntervalStatus.STATE_ACTIVE
        schedule(unit.toMillis(initialDelay))
        return this
    }

    fun stop() {
        if (state == IntervalStatus.STATE_IDLE) return
        handler.removeCallbacks(tick)
        state = IntervalStatus.STATE_IDLE
        finishList.forEach { it(this, count) }
    }

    fun cancel() {
        handler.removeCallbacks(tick)
        state = IntervalStatus.STATE_IDLE
    }

    fun pause() {
        if (state != IntervalStatus.STATE_ACTIVE) return
        handler.removeCallbacks(tick)
        remainingDelay = (remainingDelay - (SystemClock.uptimeMillis() - scheduledAt)).coerceAtLeast(0)
        state = IntervalStatus.STATE_PAUSE
    }

    fun resume() {
        if (state != IntervalStatus.STATE_PAUSE) return
        state = IntervalStatus.STATE_ACTIVE
        schedule(remainingDelay)
    }

    private fun schedule(delayMillis: Long) {
        remainingDelay = delayMillis
        scheduledAt = SystemClock.uptimeMillis()
        handler.postDelayed(tick, delayMillis)
    }

    private fun onTick() {
        if (state != IntervalStatus.STATE_ACTIVE) return
        val value = count
        subscribeList.forEach { it(this, value) }
        if (state != IntervalStatus.STATE_ACTIVE) return
        if (end != -1L && value == end) {
            state = IntervalStatus.STATE_IDLE
            finishList.forEach { it(this, value) }
            return
        }
        count = if (end != -1L && start > end) value - 1 else value + 1
        schedule(unit.toMillis(period))
    }
}
