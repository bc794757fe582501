/*
 * Renders message text with emoji tokens, matched by EmojiManager.regex, swapped for inline image
 * spans. When an AitInfo list is supplied, it also colours @-mentions as clickable spans and
 * recolours and italicises text in parentheses. setText is overridden so every text assignment
 * goes through the emoji step, and setTextWithAit adds the mention and bracket steps on top. Fixed
 * placeholder labels skip all span work. The mention and italic colours come from XML attributes
 * or setters, and must be set before the text is assigned, because spans are built at that moment.
 */
package com.ixbevia.coslove.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.util.Log
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.WebUrl
import com.ixbevia.coslove.bean.AitInfo
import com.ixbevia.coslove.manager.EmojiManager
import com.ixbevia.coslove.utils.kt.getDp2px
import com.ixbevia.coslove.utils.kt.navToWebPager
import com.ixbevia.coslove.utils.kt.orEmpty
import com.ixbevia.coslove.utils.kt.webParams
import com.ixbevia.lib.common.utils.AppUtils
import com.drake.spannable.span.CenterImageSpan
import com.drake.spannable.span.HighlightSpan
import java.util.regex.Matcher
import java.util.regex.Pattern

class EmojiTextView : AppCompatTextView {
    /**
     * Computed once, after the super constructor has applied the XML text size, as the text size
     * in pixels plus 2.getDp2px(). Later text size changes do not resize emoji. It is used as both
     * the width and height of every emoji span.
     */
    private val emojiSize = getTextSize().toInt() + 2.getDp2px()
    /**
     * A null or empty mention colour falls back to #5250F7. A null or empty italic colour turns
     * the bracket styling off entirely.
     */
    private var aitTextColor: String? = null
    private var italicTextColor: String? = null

    /**
     * When null, tapping a mention opens the user detail web page instead.
     */
    private var atClickListener: OnAtClickListener? = null

    fun interface OnAtClickListener {
        fun onClick(uid: String)
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        attrs?.let {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.EmojiTextView)
            aitTextColor = ta.getString(R.styleable.EmojiTextView_aitTextColor)
            italicTextColor = ta.getString(R.styleable.EmojiTextView_italicTextColor)
            ta.recycle()
        }
    }

    fun setAitTextColor(color: String) {
        aitTextColor = color

    }

    fun setItalicTextColor(color: String) {
        italicTextColor = color
    }

    fun setOnAtClickListener(listener: OnAtClickListener) {
        this.atClickListener = listener
    }

    /**
     * 占位消息文本，直接按普通文本显示
     */
    private fun isNormalText(text: CharSequence?): Boolean {
        // Null counts as plain, so both setText paths pass it straight to the superclass.
        if (text == null) {
            return true
        }
        // Only an exact match with one of the fixed labels counts; a label with any extra
        // characters goes through span processing.
        return text == "[图片]" || text == "[语音]" || text == "[视频通话]" || text == "[录音带]" || text == "[语音通话]"
    }

    /**
     * Set text with emoticons and @ mentions.
     */
    fun setTextWithAit(text: CharSequence?, aitInfoList: List<AitInfo>?) {
        // With no mention data, the text goes through the overridden setText, which still replaces
        // emoji.
        if (aitInfoList.isNullOrEmpty()) {
            setText(text)
        } else {
           if (isNormalText(text)) {
                super.setText(text, null)
                return
            }
            // Having both bracket characters anywhere, not necessarily as a pair, is enough to try
            // emoji matching. Mention and bracket styling then happen inside replaceEmoticons.
            if (text != null && text.contains("[") && text.contains("]")) {
                replaceEmoticons(
                    text = text,
                    withAit = true,
                    aitInfoList = aitInfoList
                ) {
                    super.setText(it, null)
                }
            } else {
                // Without brackets, mention and bracket styling run only when an @ is present, so
                // text with parentheses but no @ is shown unstyled.
                if (text != null && text.contains("@")) { //如果包含@
                    val ss = SpannableString(text)
                    replaceAitForeground(text, aitInfoList, spannableString = ss)
                    replaceItalicFont(text, ss)
                    super.setText(ss, null)
                } else {
                    super.setText(text, null)
                }
            }
        }
    }

    /**
     * Override setText function, then set text.
     */
    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        if (isNormalText(text)) {
            super.setText(text, null)
            return
        }
        // The caller's BufferType is kept on this path, whereas setTextWithAit always passes null.
        if (text != null && text.contains("[") && text.contains("]")) {
            replaceEmoticons(
                text,
                withAit = false,
                aitInfoList = null
            ) {
                super.setText(it, type)
            }
        } else {
            super.setText(text, type)
        }
    }

    /**
     * 替换表情，withAit 时同时替换@
     */
    private fun replaceEmoticons(text: CharSequence,withAit:Boolean,
                                 aitInfoList:  List<AitInfo>?,callback: (SpannableString) -> Unit) {
            // Text with brackets but no regex match is passed to the callback once, without emoji
            // spans.
            val value = if (text.isEmpty()) "" else text
            // value equals text in both branches, so span indexes refer to the same characters the
            // regex scanned.
            val spannableString = SpannableString(value)
            // When there is no emoji token, mentions are styled if requested and the text is
            // delivered once, without image spans.
            if (EmojiManager.regex.find(text) == null) {
                if (withAit) {
                    aitInfoList?.let {
                        replaceAitForeground(text, it, spannableString)
                        replaceItalicFont(text, spannableString) //替换括号内容的文本字体
                    }
                }
                callback(spannableString)
                return
            }
            // All spans go onto one shared SpannableString. The callback runs inside each
            // getEmojiBitmap result, so the view's text is set again each time a lookup reports
            // back, with whatever spans exist at that moment. Mention and bracket spans are
            // reapplied on each of those calls.
            EmojiManager.regex.findAll(text).forEach { matchResult ->
                val start = matchResult.range.first
                // range.last is inclusive, so adding 1 gives the exclusive end that setSpan needs:
                // a token at indexes 2..8 of "hi[smile]" gives start 2 and end 9.
                val end = matchResult.range.last + 1
                val meaning = value.subSequence(start, end).toString()
                EmojiManager.getEmojiBitmap(meaning, emojiSize) { bitmap ->
                    if (bitmap != null) {
                        val span = CenterImageSpan(AppUtils.getContext(), bitmap)
                            .setDrawableSize(emojiSize, emojiSize)
                        // Failures from setSpan are swallowed, so one bad range does not stop the
                        // text from being shown.
                        runCatching {
                            spannableString.setSpan(
                                span,
                                start,
                                end,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }

                        if (withAit) {
                            aitInfoList?.let {
                                replaceAitForeground(text, it, spannableString)
                                replaceItalicFont(text, spannableString) //替换括号内容的文本字体
                            }
                        }
                        callback(spannableString)
                    } else {
                        // A missing bitmap leaves the token as plain text, but mentions are still
                        // styled and the text is still delivered.
                        if (withAit) {
                            aitInfoList?.let {
                                replaceAitForeground(text, it, spannableString)
                                replaceItalicFont(text, spannableString) //替换括号内容的文本字体
                            }
                        }
                        callback(spannableString)
                    }
                }


            }

    }

    /**
     * 只替换@
     */
    private fun replaceAitForeground(
        text: CharSequence,
        aitInfoList: List<AitInfo>,
        spannableString: SpannableString
    ) {
        val value = if (text.isEmpty()) "" else text
        Log.i("EmojiTextView", "value=${value}")
        // Throws if EmojiManager.aitPattern is null; each match of the pattern is a candidate
        // mention.
        var pattern: Pattern = EmojiManager.aitPattern!!
        var matcher: Matcher = pattern.matcher(text)
        while (matcher.find()) {
            val start: Int = matcher.start()
            val end: Int = matcher.end()
            val aitName = value.subSequence(start, end)
            Log.i("EmojiTextView", "start=${start} end=${end} aitName=${aitName}")
            // The first entry whose nickname occurs inside the matched text wins. A null nickname
            // becomes an empty string, which every match contains, so such an entry matches any
            // mention that reaches it in list order.
            val aitInfo = aitInfoList.find {
                aitName.contains(it.nickname ?: "")
            }
            // A match with no matching AitInfo stays unstyled and cannot be clicked.
            aitInfo?.let {ait ->
                val aitColor:String = if (aitTextColor.isNullOrEmpty()) {
                    "#5250F7"
                } else {
                    aitTextColor.orEmpty("#5250F7")
                }

                runCatching {
                    spannableString.setSpan(
                        HighlightSpan(aitColor) {
                            // The listener is read at tap time, so setting it after the text still
                            // takes effect. A null userId becomes an empty string in both
                            // branches.
                            if (atClickListener == null) {
                                WebUrl.USER_DETAIL.webParams("memberId", ait.userId ?: "").navToWebPager()
                            } else {
                                atClickListener?.onClick(ait.userId ?: "")
                            }

                        },
                        start,
                        end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

                // LinkMovementMethod routes taps to the clickable HighlightSpan. It is installed
                // only once a mention has been styled.
                movementMethod = LinkMovementMethod.getInstance()

            }
        }
    }

    /**
     * 替换文本中（）括号内的内容字体
     */
    fun replaceItalicFont(text: CharSequence,spannableString: SpannableString) {
        // Matches text inside ASCII or full-width parentheses, brackets included, non-greedily: in
        // "hi (wave) ok (nod)" the matches are "(wave)" and "(nod)".
        val aiActionPattern = "\\(.*?\\)|（.*?）"
        val pattern = Pattern.compile(aiActionPattern)
        val matcher = pattern.matcher(text)
        if (!italicTextColor.isNullOrEmpty()) {
            while (matcher.find()) {
                val bracketedText = matcher.group()
                // bracketedText is taken from text itself, so this check holds for every match.
                if (text.indexOf(bracketedText) != -1) {
                    // Every occurrence of the matched string is styled, not only the position the
                    // matcher found.
                    spannableString.findAndSpan(
                        bracketedText,
                        ForegroundColorSpan(Color.parseColor(italicTextColor)),
                        StyleSpan(Typeface.ITALIC)
                    )
                }
            }
        }
    }

    /**
     * Finds non-overlapping occurrences of textToSpan from left to right and attaches every given
     * span to each one. textToSpan must be non-empty, because an empty string leaves lastIndex
     * unchanged and the loop never ends.
     */
    fun SpannableString.findAndSpan(
        textToSpan: CharSequence,
        vararg spans: Any
    ): SpannableString {
        var lastIndex = 0
        while (lastIndex != -1) {
            lastIndex = toString().indexOf(textToSpan.toString(), lastIndex)
            if (lastIndex == -1) break
            for (span in spans)
                runCatching {
                    setSpan(span, lastIndex, lastIndex + textToSpan.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            // Jumping past the whole occurrence keeps hits from overlapping: for "aa" in "aaaa"
            // the hits are at 0 and 2.
            lastIndex += textToSpan.length
        }
        return this
    }
}
