/*
 * A FrameLayout that holds nullable references to the parts of a chat row for ChatItemStyleCreator
 * and the behaviors to configure. The parts include the time label, checkbox, avatar, bubble
 * container, quote, voice text, failure mark and the four corner decorations. Nothing in this
 * class assigns those fields. addCustomView puts one view in place of all children. clearView
 * removes the children and drops most of the references.
 */
package com.ixbevia.coslove.mvp.chat.chatitem

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.ixbevia.coslove.mvp.chat.ChatMessageView
import com.ixbevia.coslove.utils.kt.inflate
import com.ixbevia.coslove.widget.EmojiTextView
import com.ixbevia.coslove.widget.InterceptLayout
import com.gcssloop.widget.RCImageView

class ChatItemStyleLayout : FrameLayout {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    var rootLayout: InterceptLayout? = null
    var tvTime: TextView? = null
    var checkboxLayout: RelativeLayout? = null
    var checkbox: CheckBox? = null
    var msgLayout: RelativeLayout? = null
    var userAvatar: RCImageView? = null
    var flContainer: ChatMessageView? = null
    var quoteLayout: ChatMessageView? = null
    var quoteContent: EmojiTextView? = null
    var redDot: RCImageView? = null
    var tvVoiceToText: TextView? = null
    var btnResend: ImageView? = null
    var ivFail: ImageView? = null
    var voiceTextLayout: ChatMessageView? = null
    var voiceContent: TextView? = null
    var tvMsgContent: EmojiTextView? = null
    var tvMsgImage: RCImageView? = null
    var bubbleTopLeft: ImageView? = null
    var bubbleBottomLeft: ImageView? = null
    var bubbleTopRight: ImageView? = null
    var bubbleBottomRight: ImageView? = null

    var customView: View? = null

    /**
     * Allowed once per instance. A given view is detached from its current parent first. When view
     * is null, res must be non-null, or res!! throws.
     */
    fun addCustomView(res: Int?, view: View?): View {
        if (customView != null) {
            throw IllegalStateException("Custom view already set.")
        }

        view?.run {
            val parent = view.parent
            // The nullable type check also matches a view with no parent. In that case
            // parent?.removeView does nothing.
            if (parent is ViewGroup?) {
                parent?.removeView(view)
            }
        }

        customView = view ?: inflate(res!!)
        removeAllViews()
        addView(customView)
        return customView!!
    }

    /**
     * customView is not cleared, so addCustomView still throws afterwards. quoteLayout,
     * quoteContent and the four corner views also keep their references.
     */
    fun clearView() {
        removeAllViews()
        rootLayout = null
        tvTime = null
        checkboxLayout = null
        checkbox = null
        msgLayout = null
        userAvatar = null

        flContainer = null
        redDot = null
        tvVoiceToText = null
        btnResend = null
        ivFail = null
        voiceTextLayout = null
        voiceContent = null
        tvMsgContent = null
        tvMsgImage = null
    }

}
