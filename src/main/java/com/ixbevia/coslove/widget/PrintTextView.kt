/*
 * Shows text as a typewriter effect: printText adds one character per delay inside a coroutine,
 * and tvShowBottom scrolls so the newest line stays visible. stopPrint, or setting needPrint to
 * false, ends the loop early, after which the full text is shown at once.
 */
package com.ixbevia.coslove.widget

import android.content.Context
import android.util.AttributeSet

import com.ixbevia.coslove.utils.UIUtil

import kotlinx.coroutines.delay

class PrintTextView : SourceHanSerifCNMediumTextView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr)

    //当前字符串所在的下标
    private var index = 0

    /**
     * Stays false after stopPrint, so later printText calls show the full text immediately until a
     * caller sets it true again.
     */
    var needPrint = true
    private var mSpeed: Long = 30
    private var canScroll = true

    suspend fun printText(text: String, speed: Long = 30, callBack: () -> Unit) {
        if (canScroll) {
            scrollTo(0, 0)
        }
        mSpeed = speed
        // mSpeed is read on each pass, so updateSpeed changes the pace mid-print; for "abc" the
        // text goes "a", "ab", "abc".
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
        tvShowBottom()
        index = 0
        needPrint = false
    }
}
