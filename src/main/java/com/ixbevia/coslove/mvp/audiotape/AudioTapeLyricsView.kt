/*
 * Karaoke-style lyric view that shows the current row at the middle, with the previous row above
 * it and the next row below. setLrc loads the rows. seekLrcToTime stores the playback time and
 * picks the row whose time window holds it. onDraw first draws that row in the dim colour. It then
 * redraws the row in white, clipped to a width that matches the elapsed part of the row, so the
 * text fills from left to right. mLrcRows, mHighLightRow and currentMillis are the state these
 * methods share.
 */
package com.ixbevia.coslove.mvp.audiotape

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

import com.ixbevia.coslove.bean.LrcRowInfo
import com.ixbevia.coslove.utils.kt.orDef
import com.ixbevia.coslove.utils.kt.parseColor

class AudioTapeLyricsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {


    private var mPaint: Paint = Paint().apply {
        isAntiAlias = true
        textSize = 35f
    }

    private val mLrcFontSize = 35f // 调整歌词文字大小
    private val mNormalRowColor = "#99FFFFFF".parseColor() //  普通歌词行的颜色
    private val mHighLightRowColor: Int = Color.WHITE // 高亮歌词行的颜色
    private val mPaddingY = 10 // 每行歌词之间的Y方向的间隔

    private var mLrcRows: MutableList<LrcRowInfo> = arrayListOf()
    /**
     * Index into mLrcRows of the row drawn at the middle; it is set only by seekLrc.
     */
    private var mHighLightRow = 0
    val rect = Rect() // 高亮歌词的矩形
    /**
     * Playback time in the same unit as the rows' start and end times; it drives the width of the
     * highlight fill.
     */
    var currentMillis: Long = 0L

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (mLrcRows.size == 0) {
            return
        }
        // With a height of 200, centerY is 100 and the highlight baseline is 100 - 35 = 65.
        val centerY = height / 2


        // 绘制高亮歌词
        var highlightY = (centerY - mLrcFontSize)
        drawKaraokeHighLightLrcRow(
            canvas,
            width,
            width / 2f,
            highlightY.toInt()
        )

        // 普通行画笔设置
        mPaint.color = mNormalRowColor
        // The highlight pass shares this paint and may leave it white, so colour, size and
        // alignment are reset before the neighbouring rows are drawn.
        mPaint.textSize = mLrcFontSize
        mPaint.textAlign = Paint.Align.CENTER

        // 绘制上一行
        val topRowY = (highlightY - mPaddingY) - mLrcFontSize
        val centerX = width / 2f
        // With the example baseline of 65, topRowY is 65 - 10 - 35 = 20. The row is drawn only if
        // that stays above -35 and a previous row exists.
        if (topRowY > -mLrcFontSize && mHighLightRow - 1 >= 0) {
            canvas.drawText(
                mLrcRows.getOrNull(mHighLightRow - 1)?.content ?: "",
                centerX,
                topRowY.toFloat(),
                mPaint
            )
        }

        // 绘制下一行
        val bottomRowY = highlightY + mPaddingY + mLrcFontSize
        // Continuing the example, bottomRowY is 65 + 10 + 35 = 110. It must fall inside the view
        // height, and a next row must exist.
        if (bottomRowY < height && mHighLightRow + 1 < mLrcRows.size) {
            canvas.drawText(
                mLrcRows.getOrNull(mHighLightRow + 1)?.content ?: "",
                centerX,
                bottomRowY.toFloat(),
                mPaint
            )
        }
    }


    /**
     * 画卡拉OK一行歌词.
     */
    private fun drawKaraokeHighLightLrcRow(
        canvas: Canvas?,
        width: Int,
        rowX: Float,
        highlightRowY: Int
    ) {
        val highLrcRow = mLrcRows.getOrNull(mHighLightRow)
        val highlightText = highLrcRow?.content ?: ""
        mPaint.color = (mNormalRowColor)
        mPaint.textSize = (mLrcFontSize)
        mPaint.textAlign = (Paint.Align.CENTER)
        canvas?.drawText(
            highlightText,
            rowX, highlightRowY.toFloat(), mPaint
        )


        // 计算高亮的距离
        val highLineWidth = mPaint.measureText(
            highlightText
        ).toInt()
        // Left edge of the centred text: with a width of 400 and text 200 wide, x = 100.
        val x = (width - highLineWidth) / 2
        val startTime = highLrcRow?.startTime.orDef()
        val endTime = highLrcRow?.endTime.orDef()
        // With a start of 1000, an end of 3000 and a current time of 2000, the fill is 0.5 × 200 =
        // 100 px. Times past the end give a clip wider than the text, so the whole row shows
        // white.
        val highWidth =
            ((currentMillis - startTime)
                    * 1.0f / (endTime - startTime) * highLineWidth).toInt()
        // Before the row starts the ratio is negative, so only the dim pass is drawn.
        if (highWidth > 0) {
            mPaint.color = (mHighLightRowColor)
            // Sets left, top, right, bottom: the clip spans from the line's left edge across highWidth,
            // and from y 0 down to padding below the baseline.
            rect[x, 0, x + highWidth] = highlightRowY + mPaddingY
            // save and restore keep the clip limited to this white pass; without them, later draws
            // would be cut off.
            canvas?.save()
            canvas?.clipRect(rect)
            canvas?.drawText(highlightText, rowX, highlightRowY.toFloat(), mPaint)
            canvas?.restore()
        }
    }

    fun setLrc(lrcRows: List<LrcRowInfo>) {
        mLrcRows.clear()
        mLrcRows.addAll(lrcRows)
        invalidate()
    }

    fun seekLrcToTime(time: Long) {
        if (mLrcRows.size == 0) {
            return
        }
        currentMillis = time
        // Row i is chosen when the time is in [start_i, start_i+1). The last row needs the time
        // strictly past its own start. With starts of 0, 2000 and 5000, a time of 3000 picks row 1
        // and 6000 picks row 2. A time before the first start matches no row, and the highlight
        // stays where it was.
        for (i in mLrcRows.indices) {
            val current = mLrcRows[i]
            val next = if (i + 1 == mLrcRows.size) null else mLrcRows[i + 1]
            // 当前时间的歌词拖动到中间
            if (time >= current.startTime && next != null && time < next.startTime
                || (time > current.startTime && next == null)
            ) {
                seekLrc(i, false)
                break // 跳出for循环
            }
        }
    }

    fun seekLrc(position: Int, cb: Boolean) {
        // Positions outside the list are ignored and leave the current highlight in place.
        if (mLrcRows == null || position < 0 || position >= mLrcRows.size) {
            return
        }
        val lrcRow = mLrcRows[position]
        mHighLightRow = position
        invalidate()
    }
}
