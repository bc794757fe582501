/*
 * Inflates the second energy layout into this FrameLayout and drives its progress view on a scale
 * of 0 to 100.
 */
package com.ixbevia.coslove.mvp.chat.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.ixbevia.coslove.databinding.LayoutEnergyView2Binding

/**
 * 能量条：圆形进度显示剩余能量百分比
 */
class EnergyView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = LayoutEnergyView2Binding.inflate(LayoutInflater.from(context), this, true)

    /**
     * @param percent 剩余能量百分比，超出 0..100 的值按边界显示
     */
    fun setProgress(percent: Int) {
        // The maximum is set on every call, so progress is always read against 100.
        binding.energyProView.progressMax = 100f
        // For example, 130 shows as 100 and -5 shows as 0.
        binding.energyProView.progress = percent.coerceIn(0, 100).toFloat()
    }
}
