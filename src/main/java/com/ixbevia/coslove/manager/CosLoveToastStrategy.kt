package com.ixbevia.coslove.manager

import android.os.SystemClock
import android.text.TextUtils
import com.ixbevia.coslove.utils.KLog
import com.hjq.toast.ToastStrategy

/**
 * Toast strategy of the app: the same text asked for again while its toast is still showing is
 * dropped instead of restarting the toast, so repeated failures (e.g. every request of a page
 * failing at once) show one message.
 */
class CosLoveToastStrategy : ToastStrategy() {

    private var lastText: CharSequence? = null
    /**
     * Starts at 0, so the first toast is never suppressed.
     */
    private var lastShowTime = 0L

    override fun showToast(text: CharSequence) {
        val now = SystemClock.elapsedRealtime()
        // Only the same text within its display time is dropped; TextUtils.equals treats a null
        // lastText as different, and any other text shows at once.
        if (TextUtils.equals(text, lastText) && now - lastShowTime < durationOf(text)) {
            return
        }
        lastText = text
        lastShowTime = now
        KLog.i(TAG, "toast: $text")
        super.showToast(text)
    }

    /**
     * Display time in ms matching the toast duration the default strategy picks for this text.
     */
    private fun durationOf(text: CharSequence): Long {
        // Over 20 chars blocks repeats for 3500 ms, otherwise for 2000 ms; e.g. a 25-char text is
        // muted for 3.5 s.
        return if (text.length > 20) LONG_DURATION else SHORT_DURATION
    }

    companion object {
        private const val TAG = "CosLoveToastStrategy"
        private const val SHORT_DURATION = 2000L
        private const val LONG_DURATION = 3500L
    }
}
