/*
 * Turns bracketed emoji markers into image spans and passes @-mention tracking to an AitManager.
 * The view is its own TextWatcher, so each edit goes through beforeTextChanged, onTextChanged and
 * afterTextChanged, and each of these forwards to the manager. onTextChanged records the edit's
 * offset and inserted length, which afterTextChanged then hands to the emoji replacement. The
 * manager calls back through a listener set in onAttachedToWindow to insert colored mention text,
 * delete text, or report a typed @; detaching clears that listener and the manager's state.
 */
package com.ixbevia.coslove.widget

import android.content.Context
import android.text.Editable
import android.text.Spannable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.Log
import androidx.appcompat.widget.AppCompatEditText
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.WebUrl
import com.ixbevia.coslove.bean.EmojiInfo
import com.ixbevia.coslove.manager.EmojiManager
import com.ixbevia.coslove.manager.ait.AitManager
import com.ixbevia.coslove.manager.ait.AitTextChangeListener
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.utils.Spanny
import com.ixbevia.coslove.utils.kt.dp2px
import com.ixbevia.coslove.utils.kt.navToWebPager
import com.ixbevia.coslove.utils.kt.orDef
import com.ixbevia.coslove.utils.kt.orEmpty
import com.ixbevia.coslove.utils.kt.webParams
import com.ixbevia.coslove.utils.threadpool.runOnUiThread
import com.ixbevia.lib.common.utils.AppUtils
import com.drake.spannable.span.CenterImageSpan
import com.drake.spannable.span.ColorSpan

class EmojiEditTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs), TextWatcher {

    /**
     * Offset of the most recent edit, written in onTextChanged and read in afterTextChanged.
     */
    private var start = 0

    /**
     * Characters inserted by the most recent edit; it is zero for a pure deletion, which makes
     * replaceEmoticons return early.
     */
    private var count = 0

    /**
     * Width and height given to each emoji image span.
     */
    private var emojiSize = 18.dp2px

    /**
     * Mention color, read from index 0 of the EmojiEditTextView styleable; when it is null or
     * empty, the mention callback uses a fixed default.
     */
    private var aitTextColor: String? = null

    /**
     * Cleared on detach, so callers must set it again after the view is reattached.
     */
    var inputAitListener: OnInputAitListener? = null

    interface OnInputAitListener {
        fun onInputAit()
    }

    /**
     * Backing field for the lazily created manager; the instance survives detach, where only its
     * state is reset.
     */
    private var _aitManager: AitManager? = null
    private val aitManager: AitManager
        get() {
            if (_aitManager == null) {
                _aitManager = AitManager()
            }
            return _aitManager!!
        }

    init {
        addTextChangedListener(this)
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.EmojiEditTextView)
            aitTextColor = typedArray.getString(0)
            typedArray.recycle()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Removing first keeps a single registration, since init already added this watcher and a
        // second add would run each callback twice.
        removeTextChangedListener(this)
        addTextChangedListener(this)
        // Inside the layout editor no manager listener is installed.
        if (isInEditMode) {
            return
        }
        aitManager.setListener(object : AitTextChangeListener {
            override fun onTextAdd(content: String, start: Int, length: Int) {
                // Focus and the caret move run 200 ms later, after the insertion below is done.
                runOnUiThread(200L) {
                    requestFocus()
                    setSelection(text?.length.orDef())
                }

                val spanny = Spanny()
                spanny.append(
                    content, ColorSpan(if (aitTextColor.isNullOrEmpty()) {
                        "#5250F7"
                    } else {
                        aitTextColor.orEmpty("#5250F7")
                    })
                )
                // Inserting at the offset the manager supplies triggers this view's text watcher
                // again.
                editableText.insert(start, spanny)
            }

            override fun onTextDelete(start: Int, length: Int) {
                runOnUiThread(200L) {
                    requestFocus()
                    setSelection(text?.length.orDef())
                }

                editableText.replace(start, start + length - 1, "")
            }

            override fun onInputAit() {
                inputAitListener?.onInputAit()
            }
        })
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The watcher is removed here and added again in onAttachedToWindow when the view is
        // reattached.
        removeTextChangedListener(this)
        aitManager.setListener(null)
        inputAitListener = null
        // The manager is reset after its listener is cleared, so its callbacks cannot reach the
        // detached view.
        aitManager.reset()
    }

    fun reset() {
        aitManager.reset()
    }

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        // Only a collapsed caret inside a mention block counts as a tap on it; a range selection
        // is ignored.
        if (selStart == selEnd && aitManager.isPosInSegment(selStart)) {
            val block = aitManager.findAitBlockByPos(selStart)
            val fromUserId = block?.info?.fromUserId
            if (!fromUserId.isNullOrEmpty()) {
                requestFocus()
                // Moving the caret to the end before navigating takes it out of the block, so the
                // same position does not trigger this branch again.
                setSelection(text?.length.orDef())
                WebUrl.USER_DETAIL.webParams("memberId", block?.info?.fromUserId ?: "").navToWebPager()
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        aitManager.beforeTextChanged(s, start, count, after)
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        // Kept because afterTextChanged gets no offsets; pasting 3 characters at offset 5 gives
        // start 5 and count 3.
        this.start = start
        this.count = lengthAfter
        aitManager.onTextChanged(text, start, lengthBefore, lengthAfter)
    }

    override fun afterTextChanged(s: Editable) {
        // 检查是否包含需要替换的标记
        if (s.contains("[") && s.contains("]")) {
            replaceEmoticons(s, start, count)
        }
        aitManager.afterTextChanged(s)
    }

    /**
     * 替换文本中的表情标记为实际的emoji
     */
    private fun replaceEmoticons(editable: Editable, start: Int, count: Int) {
        // 确保有新的文本被添加
        if (count <= 0 || editable.length < start + count) return
        // 获取所有的标记并开始替换
        EmojiManager.regex.findAll(editable).forEach { matchResult ->
            val range = matchResult.range
            // range.last is inclusive, so the end adds one; a match over 4..7 gives the span [4,
            // 8).
            val finalStart = range.first
            val finalEnd = range.last + 1
            val meaning = editable.subSequence(finalStart, finalEnd).toString()
            Log.i("EmojiEditTextView", "editable=$editable")
            Log.i("EmojiEditTextView", "meaning=$meaning start=$start count=$count")
            // Every match in the whole text is handled, not only the new part, so earlier markers
            // get their spans set again.
            EmojiManager.getEmojiBitmap(meaning, emojiSize) { bitmap ->
                if (bitmap != null) {
                    val drawable =
                        CenterImageSpan(AppUtils.getContext(), bitmap).setDrawableSize(
                            emojiSize,
                            emojiSize
                        )
                    // Any exception from setSpan is dropped, for example when the offsets no
                    // longer fit the current text.
                    runCatching {
                        editable.setSpan(drawable, finalStart, finalEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
            }
        }
    }

    fun inputEmoji(info: EmojiInfo) {
        // selectionStart is negative when there is no selection; in that case the marker is
        // appended at the end.
        val start: Int = selectionStart
        val end: Int = selectionEnd
        if (start < 0) {
            append(info.meaning)
        } else {
            text?.apply {
                // The coerce calls order the bounds, so a backward selection from 8 to 3 replaces
                // 3..8 with the marker; the edit then fires the watcher, which turns the marker
                // into an image.
                replace(
                    start.coerceAtMost(end),
                    start.coerceAtLeast(end),
                    info.meaning,
                    0,
                    info.meaning?.length.orDef()
                )
            }
        }
    }

    fun insertAitMember(info: ChatMsgInfo?) {
        aitManager.insertAitMember(info)
    }

    fun getAitUserList(): List<ChatMsgInfo> {
        return aitManager.getAitUserList()
    }

}
