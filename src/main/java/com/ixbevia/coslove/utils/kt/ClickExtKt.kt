/*
 * Click helpers that throttle repeated taps and report each click to Gravity auto-tracking. The
 * last click time and the delay are stored as view tags, so each view keeps its own state.
 * clickWithTrigger saves the delay and installs a listener that asks clickEnable whether enough
 * time has passed. A rejected tap can show a toast, and the tap is tracked whether it ran or not.
 */
package com.ixbevia.coslove.utils.kt

import android.view.View

import cn.gravity.android.aop.GravityEngineAutoTrackHelper

import com.ixbevia.coslove.R
import com.luck.picture.lib.utils.ToastUtils

fun <T : View> T.withTrigger(delay: Long = 600): T {
    setTriggerDelay(delay)
    return this
}


fun <T : View> T.click(block: (T) -> Unit) {
    setOnClickListener {
        // The listener gets the same view it was set on, so the unchecked cast back to T holds.
        block(it as T)

        GravityEngineAutoTrackHelper.trackViewOnClick(it)
    }
}


fun <T : View> T.clickWithTrigger(time: Long = 600, tipMsg: String? = null, block: (T) -> Unit) {
    setTriggerDelay(time)
    setOnClickListener {
        if (clickEnable()) {
            block(it as T)
        }else{
            // The toast shows only for a rejected tap that has a non-empty message.
            if (!tipMsg.isNullOrEmpty()) {
              ToastUtils.showToast(context,tipMsg)
            }
        }
        GravityEngineAutoTrackHelper.trackViewOnClick(it)

    }
}


fun <T : View> T.getTriggerLastTime(): Long {
    // With no stored time, the default lies far enough in the past that the first click always
    // passes.
    return if (getTag(R.id.triggerLastTime) != null) (getTag(R.id.triggerLastTime) as Long) else -601
}

fun <T : View> T.setTriggerLastTime(value: Long) {
    setTag(R.id.triggerLastTime, value)
}

fun <T : View> T.getTriggerDelay(): Long {
    return if (getTag(R.id.triggerDelay) != null) (getTag(R.id.triggerDelay) as Long) else 600
}

fun <T : View> T.setTriggerDelay(value: Long) {
    setTag(R.id.triggerDelay, value)
}

// A click counts only if at least the trigger delay has passed since the previous click
fun <T : View> T.clickEnable(): Boolean {
    var flag = false
    val currentClickTime = System.currentTimeMillis()
    if (currentClickTime - getTriggerLastTime() >= getTriggerDelay()) {
        flag = true
    }
    // The time is stored even for rejected taps, so steady tapping stays blocked: with delay 600,
    // taps at 0, 400 and 800 ms give 400 < 600 and then 800 - 400 = 400 < 600, so both later taps
    // are rejected.
    setTriggerLastTime(currentClickTime)
    return flag
}
