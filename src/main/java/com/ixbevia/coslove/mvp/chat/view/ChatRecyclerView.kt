/*
 * Hooks dispatchTouchEvent rather than onTouchEvent, so the listener fires even when a child
 * handles the touch.
 */
package com.ixbevia.coslove.mvp.chat.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * 聊天消息列表：按下列表时通知 [setTouchEventListener] 设置的监听（如收起键盘），
 * 不拦截列表自身的滑动和条目点击。
 */
class ChatRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Only one listener is kept; a later set replaces it.
     */
    private var touchEventListener: (() -> Unit)? = null

    fun setTouchEventListener(listener: () -> Unit) {
        touchEventListener = listener
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Only ACTION_DOWN fires it, so it runs once per gesture and not on moves or ups.
        if (ev?.actionMasked == MotionEvent.ACTION_DOWN) {
            touchEventListener?.invoke()
        }
        return super.dispatchTouchEvent(ev)
    }
}
