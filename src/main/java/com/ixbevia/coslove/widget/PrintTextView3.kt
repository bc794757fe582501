/*
 * Types text into a SourceHanSerifCNMediumTextView one character per delay, keeping the newest
 * line in view by scrolling. When the text outgrows the view, the extra scroll below the last line
 * equals lineSpacingExtra rather than a fixed dimension.
 */
package com.ixbevia.coslove.widget

import android.content.Context
import android.util.AttributeSet

import kotlinx.coroutines.delay

class PrintTextView3 : SourceHanSerifCNMediumTextView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr)

    //当前字符串所在的下标
    private var index = 0

    var needPrint = true
    private var mSpeed: Long = 30
    private var canScroll = true

    /**
     * Suspends until the text is done or stopped, then always calls callBack; index is reset first
     * so the next call starts from the first character.
     */
    suspend fun printText(text: String, speed: Long = 30, callBack: () -> Unit) {
        if (canScroll) {
            scrollTo(0, 0)
        }
        mSpeed = speed
        while (index < text.length && needPrint) {
            delay(mSpeed)
            setText(text.take(index + 1))
            tvShowBottom()
            index++
        }

        //标位位置恢复到开始
        index = 0

        if (!needPrint) {
            setText(text)
            tvShowBottom()
        }

        callBack()
    }

    private fun tvShowBottom() {
        if (!canScroll){
            return
        }
        if (lineCount * lineHeight > height) {
            scrollTo(
                0,
                lineCount * lineHeight - height +lineSpacingExtra.toInt()
            )
        }
    }

    fun setCanScroll(tag: Boolean) {
        canScroll = tag
    }

    fun updateSpeed(speed: Long) {
        mSpeed = speed
    }

    /**
     * Scrolls to the bottom before stopping, using the partial text shown so far.
     */
    fun stopPrint() {
        tvShowBottom()
        index = 0
        needPrint = false
    }
}
