/*
 * Switch whose width can be forced. After the normal measure, a positive wtfWidth is written by
 * reflection into SwitchCompat's private mSwitchWidth and set as the measured width, while the
 * measured height is kept.
 */
package com.ixbevia.coslove.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat
import java.lang.reflect.Field

class SwitchCompatX : SwitchCompat {

    // 强制使用的开关宽度，<= 0 时不生效
    var wtfWidth = 0
    /**
     * The float is truncated, so 52.9f gives 52.
     */
    fun setWTFWidth(realWidth: Float) {
        wtfWidth = realWidth.toInt()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Runs after super.onMeasure so measuredHeight is already set, and the forced width
        // replaces the width just measured.
        setRealWidth()
    }

    /**
     * 修复无法设置switch的宽度
     */
    private fun setRealWidth() {
        if (wtfWidth <= 0) {
            return
        }
        try {
            val sc = Class.forName(SwitchCompat::class.java.name)
            val widthF: Field? = sc.getDeclaredField("mSwitchWidth")
            if (widthF != null) {
                widthF.isAccessible = true
                widthF[this] = wtfWidth
                setMeasuredDimension(wtfWidth, measuredHeight)
            }
        } catch (e: ClassNotFoundException) {
            // Reflection failures are only logged, and the size measured by super stays as it is.
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        }
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )
}
