package com.ixbevia.coslove.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * An item root that, while intercepting (multi-select mode), takes every touch for itself so its
 * children get no clicks or long presses; the item's own click listener still runs.
 */
class InterceptLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var intercept = false

    fun setIntercept(intercept: Boolean) {
        this.intercept = intercept
    }

    fun isIntercept(): Boolean = intercept

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return intercept || super.onInterceptTouchEvent(ev)
    }
}
