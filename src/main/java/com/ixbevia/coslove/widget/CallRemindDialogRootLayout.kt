/*
 * A view that turns touches into two callbacks: a single tap calls onClick, and an upward fling of
 * more than 200 pixels calls onFlingUp. It registers itself as its own touch listener and passes
 * every event to a GestureDetector. Flings in the other three directions are consumed without any
 * callback.
 */
package com.ixbevia.coslove.widget

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

class CallRemindDialogRootLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs),View.OnTouchListener{

    private var gestureDetector:GestureDetector?=null

    init {
        gestureDetector = GestureDetector(context,object : GestureDetector.SimpleOnGestureListener(){
            override fun onFling(
                e1: MotionEvent?,
                e2: MotionEvent,
                velocityX: Float,
                velocityY: Float
            ): Boolean {
                // Without a down event there is no start point, so the default handling is used.
                e1?:return super.onFling(e1, e2, velocityX, velocityY)
                // Directions are checked in the order up, down, left, right on raw screen
                // coordinates. For example, a down event at y 900 and an up event at 600 give 300,
                // so onFlingUp fires even if the fling also moved 300 to the left.
                if (e1.rawY - e2.rawY > 200) {
                    listener?.onFlingUp()
                    return true
                }
                if (e2.rawY-e1.rawY>200){
                    //向下滑动
                    return true
                }
                if (e1.rawX - e2.rawX > 200) {
                    //向左滑动
                    return true
                }
                if (e2.rawX-e1.rawX>200){
                    //向右滑动
                    return true
                }
                return super.onFling(e1, e2, velocityX, velocityY)
            }

            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                listener?.onClick()
                // The detector confirms a single tap only after ruling out a double tap, so
                // onClick comes slightly after a plain tap.
                return super.onSingleTapConfirmed(e)
            }
        })
        setOnTouchListener(this)
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        gestureDetector?.onTouchEvent(event)
       // Returning true for every event, including ACTION_DOWN, keeps the rest of each gesture
       // coming to this view and stops views underneath from receiving it.
       return true
    }

    /**
     * Property initialisers and init blocks run in declaration order, so this null assignment runs
     * after init. The listener must therefore be set through setListener after construction.
     */
    private var listener: OnFlingUpListener?=null

    fun setListener(listener: OnFlingUpListener?) {
        this.listener = listener
    }

    interface OnFlingUpListener {
        fun onClick()
        fun onFlingUp()
    }
}
