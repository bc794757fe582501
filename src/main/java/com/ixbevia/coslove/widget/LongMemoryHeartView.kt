package com.ixbevia.coslove.widget

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.ixbevia.coslove.databinding.ViewLongMemoryHeartBinding

/**
 * The long-memory heart of the chat top bar. Its look follows the long-memory status: -1
 * (unknown) hides it, 0 and 4 (not active) show it grey, 1 (about to expire) half lit, 2 and 3
 * (active) fully lit.
 */
class LongMemoryHeartView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewLongMemoryHeartBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The status last set.
     */
    var curStatus: Int = -1
        private set

    fun setStatus(status: Int?) {
        // A null status counts as -1 and hides the heart.
        val value = status ?: -1
        curStatus = value
        val heart = binding.ivHeart
        when (value) {
            // Every branch sets visibility, filter and alpha, because a view reused across status
            // changes would otherwise keep values from the previous status.
            0, 4 -> {
                heart.visibility = VISIBLE
                // Saturation 0 turns the heart grey.
                heart.colorFilter = ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(0f) })
                heart.alpha = 0.6f
            }
            1 -> {
                heart.visibility = VISIBLE
                heart.colorFilter = null
                heart.alpha = 0.6f
            }
            2, 3 -> {
                heart.visibility = VISIBLE
                heart.colorFilter = null
                heart.alpha = 1f
            }
            else -> heart.visibility = INVISIBLE
        }
    }
}
