package com.ixbevia.coslove.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager that is not swiped by the user; pages change only through setCurrentItem. Page
 * changes are not animated unless [isSmoothScroll] is set.
 */
class NoScrollViewPager @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    var isScrollEnable = false
    var isSmoothScroll = false

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        // Returning false while disabled lets touches fall through without paging.
        return isScrollEnable && super.onTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // When not intercepting, child pages still receive their own touches.
        return isScrollEnable && super.onInterceptTouchEvent(ev)
    }

    override fun setCurrentItem(item: Int) {
        // Only this one-argument form follows isSmoothScroll; the two-argument form is left as is.
        super.setCurrentItem(item, isSmoothScroll)
    }
}
