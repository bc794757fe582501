package com.ixbevia.coslove.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.databinding.ViewLongMemoryPopBinding
import com.ixbevia.coslove.utils.keyboardmutual.animAlpha

/**
 * The long-memory guide bubble of a chat. [initFeedData] sets the role, its long-memory status and
 * the callback; [show] pops it up and records today as the day it was shown for that status.
 *
 * The callback gets 0 when the bubble is tapped (go to the guide page) and 1 when it closes
 * otherwise: a tap beside it, [dismiss], or [AUTO_DISMISS_MS] without a tap.
 */
class LongMemoryPopView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val AUTO_DISMISS_MS = 5000L
    }

    private val binding = ViewLongMemoryPopBinding.inflate(LayoutInflater.from(context), this, true)
    private var role: String? = null
    private var status: Int = -1
    private var callback: ((Int) -> Unit)? = null
    private var showing = false
    private val autoDismiss = Runnable { close(1) }

    init {
        visibility = GONE
        binding.ivPop.setOnClickListener { close(0) }
        // A tap on this view outside the bubble image closes it with flag 1.
        setOnClickListener { close(1) }
    }

    fun initFeedData(role: String?, status: Int, callback: ((Int) -> Unit)?) {
        this.role = role
        this.status = status
        this.callback = callback
    }

    fun show() {
        val r = role
        // A second call while it is showing, an empty role, or a negative status does nothing.
        if (showing || r.isNullOrEmpty() || status < 0) return
        showing = true
        // Status 3 shows the bubble without recording anything.
        when (status) {
            0, 4 -> KvModel.setLongMemoryGuideKey(r)
            1 -> KvModel.setLongMemoryGuideWillInvalid(r)
            2 -> KvModel.setLongMemoryKeepGuide(r)
        }
        alpha = 0f
        visibility = VISIBLE
        animAlpha(0f, 1f, 250)
        // Any earlier timer is dropped so that only one auto-dismiss is pending.
        removeCallbacks(autoDismiss)
        postDelayed(autoDismiss, AUTO_DISMISS_MS)
    }

    fun dismiss() {
        close(1)
    }

    private fun close(flag: Int) {
        removeCallbacks(autoDismiss)
        // The timer is removed before the guard. The callback fires at most once per show.
        if (!showing) return
        showing = false
        visibility = GONE
        callback?.invoke(flag)
    }

    override fun onDetachedFromWindow() {
        // Detaching drops the pending auto-dismiss without calling the callback.
        removeCallbacks(autoDismiss)
        super.onDetachedFromWindow()
    }
}
