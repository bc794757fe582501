package com.ixbevia.coslove.widget

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.EditText

/**
 * Lets a multi-line EditText inside a scrolling parent scroll its own text: while the text can
 * scroll, the parent is told not to intercept the touch.
 */
class EditTextTouchListener(private val editText: EditText) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (v === editText && canVerticalScroll(editText)) {
            v.parent?.requestDisallowInterceptTouchEvent(true)
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                v.parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        return false
    }

    private fun canVerticalScroll(editText: EditText): Boolean {
        val layout = editText.layout ?: return false
        val scrollY = editText.scrollY
        val scrollRange = layout.height - (editText.height - editText.compoundPaddingTop - editText.compoundPaddingBottom)
        if (scrollRange <= 0) return false
        return scrollY > 0 || scrollY < scrollRange - 1
    }
}
