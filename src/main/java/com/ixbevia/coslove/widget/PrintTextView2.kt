package com.ixbevia.coslove.widget

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.ixbevia.coslove.utils.UIUtil

import kotlinx.coroutines.delay

/**
 * A plain AppCompatTextView that types text out one character per delay in printText, scrolling
 * after each step when the text is taller than the view. Here stopPrint only ends the loop and
 * does not scroll; printText itself sets the full text and scrolls once the loop exits.
 */
class PrintTextView2 : AppCompatTextView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr)

    //当前字符串所在的下标
    private var index = 0

    var needPrint = true
    private var mSpeed: Long = 30
    private var canScroll = true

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

        // Reached only after a stop, so the characters not yet printed appear all at once.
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
        // Example: 10 lines of 40 px in a 300 px view gives a scroll of 100 px plus the extra
        // getDimenBySW offset.
        if (lineCount * lineHeight > height) {
            scrollTo(
                0,
                lineCount * lineHeight - height + UIUtil.getDimenBySW(30).toInt()
            ) // 30为下移的距离
        }
    }

    fun setCanScroll(tag: Boolean) {
        canScroll = tag
    }

    fun updateSpeed(speed: Long) {
        mSpeed = speed
    }

    fun stopPrint() {
        index = 0
        needPrint = false
    }
}
