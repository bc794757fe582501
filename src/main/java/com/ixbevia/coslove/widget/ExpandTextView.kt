/*
 * Shows long text collapsed to a line limit with a trailing expand label, measured against the
 * screen width minus an optional margin resource. The TextView that receives the text is passed
 * in, and this view supplies only the settings and resources. show() measures the content with a
 * StaticLayout and builds a truncated and a full SpannableString, each with a coloured label. It
 * then switches between them on click, using the target's selected state to track which one is
 * shown. showNoExpand() cuts the text the same way but makes its label clickable through
 * SpannableStringUtil and never expands.
 */
package com.ixbevia.coslove.widget

import android.content.Context
import android.graphics.Color
import android.text.Layout
import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.StaticLayout
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.ixbevia.coslove.R
import com.ixbevia.coslove.utils.SpannableStringUtil

/**
 * description ：展开view
 */
class ExpandTextView : AppCompatTextView {

    /**
     * Every constructor ends in initView, so the collapsed-line attribute is read however the view
     * is created.
     */
    constructor(context: Context) : super(context) {
        initView(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(attrs)
    }

    //默认展示 2 行
    private var mMaxCollapsedLines = 2
    /**
     * This is a dimension resource id, not a pixel count; in show(), 0 means no margin.
     */
    private var margin: Int = 0
    /**
     * Parsed with Color.parseColor every time a label is coloured, so it must be a valid colour
     * string.
     */
    private var colorStr = "#606092"
    /**
     * foldStr is appended to the full text and expandStr to the truncated text.
     */
    private var foldStr = "收起"
    private var expandStr = "全文"


    private fun initView(attrs: AttributeSet?) {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ExpandTextView)
            // Falls back to 2 lines when the attribute is absent.
            mMaxCollapsedLines = typedArray.getInt(R.styleable.ExpandTextView_collapsedLines, 2)
            typedArray.recycle()
        }
    }

    /**
     * The setters return this so they can be chained, and must run before show(), which reads
     * these values.
     */
    fun setMaxLine(maxLine: Int): ExpandTextView {
        mMaxCollapsedLines = maxLine
        return this
    }

    fun setMargin(margin: Int): ExpandTextView {
        this.margin = margin
        return this
    }

    fun setColorStr(colorStr: String): ExpandTextView {
        this.colorStr = colorStr
        return this
    }

    fun setFoldStr(foldStr: String): ExpandTextView {
        this.foldStr = foldStr
        return this
    }

    fun setExpandStr(expandStr: String): ExpandTextView {
        this.expandStr = expandStr
        return this
    }

    /** 展开变成 收起 */
    fun show(expandTextView: android.widget.TextView, content: String) {
        //记录当前字符串
        expandTextView.text = content.trimIndent()
        // The target's paint supplies the font metrics the layout is measured with.
        val paint = expandTextView.paint
        // Uses the full screen width minus a dimension resource; margin is a resource id, and the
        // default 0 means no margin.
        val width = context.resources.displayMetrics.widthPixels - (if (margin != 0) context.resources.getDimension(margin).toInt() else 0)
        // One span instance is shared by the two strings built below.
        val fontColor = ForegroundColorSpan(Color.parseColor(colorStr))
        //获得这个TextView的字数和能占的宽度，获取TextLayout类，参数为（字数、画笔、宽度）
        val tl = StaticLayout(content, paint, width, Layout.Alignment.ALIGN_NORMAL, 1F, 0F, false)

        // Only content that needs more lines than the limit gets labels and a click handler.
        if (tl.lineCount > mMaxCollapsedLines) {
            // The full text gets two tabs and the fold label, and the label's characters are
            // coloured.
            val str = content + "\t\t${foldStr}"
            val expandSpanStr = SpannableString(str)
            runCatching { expandSpanStr.setSpan(fontColor, str.length - foldStr.length, str.length, SPAN_EXCLUSIVE_EXCLUSIVE) }
            //折叠文字
            //小于限制行数(因为下标是从0开始，所以-1)的结束的位置为索引值，因为是要截取，所以获取最后一个能占用的
            // lineEnd就是行末尾到起始下标的距离
            val lineEnd = tl.getLineStart(mMaxCollapsedLines) - 1
            //根据需要显示的行末尾到起始下标的距离，截取需要显示的字串，最后的是代表省略
            val s = content.substring(0, (lineEnd - 2).coerceAtLeast(0)) + "..." + expandStr
            val foldSpanStr = SpannableString(s)
            foldSpanStr.setSpan(fontColor, s.length - expandStr.length, s.length, SPAN_EXCLUSIVE_EXCLUSIVE)
            expandTextView.text = foldSpanStr

            // isSelected means collapsed: true shows the truncated string, and each tap swaps both
            // the string and the flag. This listener replaces any earlier one on the target.
            expandTextView.setOnClickListener {
                if (expandTextView.isSelected) {      //当前为折叠状态，显示完整字符串
                    expandTextView.text = expandSpanStr
                    expandTextView.isSelected = false
                } else {     //收起
                    expandTextView.text = foldSpanStr
                    expandTextView.isSelected = true
                }
            }
            // Starts collapsed, matching the truncated text just set.
            expandTextView.isSelected = true
        } else {
            expandTextView.text = content
            // Short content clears any listener left from earlier long text, so a reused view does
            // not toggle.
            expandTextView.setOnClickListener(null)
        }
    }

    /** 折叠显示，不切换展开 */
    fun showNoExpand(expandTextView: android.widget.TextView, content: String, maxLine: Int,hexColor: String,callback: SpannableStringUtil.SpanClickCallback) {
        // Overwrites the stored limit, so later show() calls use this maxLine as well.
        mMaxCollapsedLines = maxLine
        //记录当前字符串
        expandTextView.text = content.trimIndent()
        val paint = expandTextView.paint
        // Unlike show(), this always looks up the margin resource, so a margin id must be set
        // first.
        val width = context.resources.displayMetrics.widthPixels - context.resources.getDimension(margin).toInt()
        val fontColor = ForegroundColorSpan(Color.parseColor(colorStr))
        //获得这个TextView的字数和能占的宽度，获取TextLayout类，参数为（字数、画笔、宽度）
        val tl = StaticLayout(content, paint, width, Layout.Alignment.ALIGN_NORMAL, 1F, 0F, false)
        if (tl.lineCount > maxLine) {
            val str = content + "\t\t${foldStr}"
            val expandSpanStr = SpannableString(str)
            runCatching { expandSpanStr.setSpan(fontColor, str.length - 2, str.length, SPAN_EXCLUSIVE_EXCLUSIVE) }
            //折叠文字
            //小于限制行数(因为下标是从0开始，所以-1)的结束的位置为索引值，因为是要截取，所以获取最后一个能占用的
            // lineEnd就是行末尾到起始下标的距离
            val lineEnd = tl.getLineStart(maxLine) - 1
            //根据需要显示的行末尾到起始下标的距离，截取需要显示的字串，最后的是代表省略
            val s = content.substring(0, lineEnd - 2) + "..." + expandStr
            val foldSpanStr = SpannableStringUtil(s, expandStr).addNoLineClickable(expandTextView,hexColor,callback).addBold().getResult()
            expandTextView.text = foldSpanStr
            // Sets the same collapsed flag that show() uses.
            expandTextView.isSelected = true
        } else {
            expandTextView.text = content
            expandTextView.setOnClickListener(null)
        }
    }


}
