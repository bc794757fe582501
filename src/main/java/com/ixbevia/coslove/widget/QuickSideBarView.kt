/*
 * Draws a vertical column of 27 index labels (A–Z then #) that is centred in the view, highlights
 * the label under the finger, and reports letter changes and touch start or end to `listener`.
 * `onMeasure` computes `mItemStartY`, which both `onDraw` and `dispatchTouchEvent` add to every
 * row position, so touches only map to the right rows after a measure pass. When the finger lifts,
 * a reset is posted on the main handler with a 500 ms delay. Any later touch event or a detach
 * removes that pending reset.
 */
package com.ixbevia.coslove.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import com.ixbevia.coslove.utils.kt.dp2px
import com.ixbevia.coslove.utils.kt.sp2px

/**
 * 侧边栏(快速索引)
 */
class QuickSideBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {
    private var mHeight = 0   //View的高度
    private var mWidth = 0  //View的宽度
    /**
     * Every row has this fixed height, so the column spans 27 × 18dp whatever the view height is.
     */
    private val mItemHeight: Float = 18F.dp2px //单个item的高度  18dp

    // A-Z list
    private val mLetters = arrayOf(
        "A",
        "B",
        "C",
        "D",
        "E",
        "F",
        "G",
        "H",
        "I",
        "J",
        "K",
        "L",
        "M",
        "N",
        "O",
        "P",
        "Q",
        "R",
        "S",
        "T",
        "U",
        "V",
        "W",
        "X",
        "Y",
        "Z",
        "#"
    )

    //手指按下时，的index
    private var mChoose = -1

    //画笔对象
    private val mPaint = Paint()
    private val mTextSize: Float = 9F.sp2px
    /**
     * This equals `mTextSize`, so a selected letter changes only colour (black to white), not
     * size.
     */
    private val mTextSizeChoose: Float = 9F.sp2px
    private val mTextColor = Color.BLACK
    private val mTextColorChoose = Color.WHITE

    //单个item在y方向的起点
    private var mItemStartY = 0F

    var listener: OnQuickSideBarTouchListener? = null
    /**
     * Holds only the delayed reset posted on ACTION_UP; it is cleared on every other touch event
     * and on detach.
     */
    private val handler = Handler(Looper.getMainLooper())

    //文字边框的矩形对象
    private val rect1 = Rect()
    private val rect2 = Rect()

    init {
        mPaint.isAntiAlias = true
        mPaint.isDither = true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops a pending reset so it cannot run its callback or invalidate after the view has
        // left the window.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * 绘制
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        //画字母
        for (index in mLetters.indices) {
            //画笔颜色
            mPaint.color = mTextColor

            mPaint.textSize = mTextSize

            //如果是当前点击的，需要变色
            if (index == mChoose) {
                //画笔颜色变化、大小变化
                mPaint.color = mTextColorChoose
                mPaint.textSize = mTextSizeChoose
            }
            // Measures the glyph's bounding box at the paint size chosen just above; only its
            // height is used.
            mPaint.getTextBounds(mLetters[index], 0, mLetters[index].length, rect1)
            //每个字母的宽度
            val letterWidth = mPaint.measureText(mLetters[index])

            // X: 居中绘制
            val x = (mWidth - letterWidth) * 0.5f

            //Y: 字母所在Item的顶边界
            val itemTop = index * mItemHeight

            //  Y: item的顶边界加上文字高度的一半，即距离item的顶部会有一半的距离
            val letterHeight = rect1.height()
            // Splits the row's spare height evenly and truncates it to whole pixels. For example,
            // a 36px row with a 20px glyph gives (36 − 20) / 2 = 8. The resulting y is passed to
            // `drawText` as the text baseline.
            var y = ((mItemHeight - letterHeight) * 0.5).toInt().toFloat()

            //然后加上mItemStartY
            y = y + itemTop + mItemStartY
            canvas?.drawText(mLetters[index], x, y, mPaint)
        }
    }

    /**
     * 测量
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        mHeight = measuredHeight
        mWidth = measuredWidth
        // Centres the column vertically. For example, a height of 1000px with 27 rows of 36px
        // gives (1000 − 972) / 2 = 14. If the view is shorter than the column, this is negative
        // and the top rows fall above the view.
        mItemStartY = (mHeight - mLetters.size * mItemHeight) / 2
    }

    /**
     * 分发事件
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        //判断手指事件
        val action: Int = event.action
        //手指的Y坐标       点击Y在的View里的坐标
        val y = event.y

        //用来判断手指在字母表的哪个位置
        var c: Int = mChoose
        // Turns the touch y into a row index. `toInt` truncates toward zero, so a point half a row
        // above the column gives −0.5, which becomes row 0 rather than −1.
        val y1 = ((y - mItemStartY) / mItemHeight).toInt()

        //抬起来的时候，需要重置背景
        if (action == MotionEvent.ACTION_UP) {

            // ACTION_UP never changes the selection; after 500 ms it clears the highlight, reports
            // the touch as ended, and redraws.
            handler.postDelayed({
                //抬起来的时候，需要重置背景
                mChoose = -1
                listener?.onLetterTouching(false)
                invalidate()
            }, 500)


        } else {
            // Removing the pending reset means a new touch within 500 ms of lifting keeps the
            // current highlight.
            handler.removeCallbacksAndMessages(null)
            //这个判断可以让手指处于不同的字母，但是回传不是同一个值，所以把之前的mChoose跟点击坐标算出来的c进行了对比
            if (c != y1) {
                // An index outside 0..26 leaves `mChoose` as it was, but the view is still
                // invalidated below.
                if (y1 >= 0 && y1 < mLetters.size) {
                    mChoose = y1
                    //listener不为空时, 回调当前字母及其y方向位置
                    if (listener != null) {
                        //当前大写字母的边界
                        mPaint.getTextBounds(
                            mLetters[mChoose],
                            0,
                            mLetters[mChoose].length,
                            rect2
                        )
                        //字母高度
                        val letterHeight = rect2.height()
                        val margin = ((mItemHeight - letterHeight) * 0.5).toInt()
                        // Uses the same margin rule as `onDraw`, so the listener gets the y at
                        // which this letter is drawn. For example, row 2 gives 2 × 36 + 8 + 14 =
                        // 94.
                        val y2 = mChoose * mItemHeight + margin + mItemStartY
                        listener?.onLetterChanged(mLetters[mChoose], mChoose, y2)
                    }
                }
                // Runs only when the row differs from the previous choice, so moving within one
                // row causes no redraw.
                invalidate()
            }


            // ACTION_CANCEL reports the end of the touch at once, with no delayed reset, so
            // `mChoose` and the highlight remain.
            if (event.action == MotionEvent.ACTION_CANCEL) {
                listener?.onLetterTouching(false)
            } else if (event.action == MotionEvent.ACTION_DOWN) {
                // Only ACTION_DOWN reports the start of a touch; move events report nothing beyond
                // letter changes.
                listener?.onLetterTouching(true)
            }
        }


        //返回true
        return true
    }
}
