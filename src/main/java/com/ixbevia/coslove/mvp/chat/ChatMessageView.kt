/*
 * A LinearLayout that caps its measured width at the screen width minus a reserved space. By
 * default the reserve is the avatar width (or the no-avatar width), plus spacing, plus offset.
 * After setSpacingWhenUserMaxWith, the reserve is only the spacing given there. The width values
 * come from XML attributes. setOffset and setSpacingWhenUserMaxWith change them and request a new
 * layout pass. onMeasure applies the cap only while limitViewWith is true.
 */
package com.ixbevia.coslove.mvp.chat

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.ixbevia.coslove.R
import com.ixbevia.coslove.utils.ScreenUtils
import com.ixbevia.coslove.utils.kt.getDp2px

class ChatMessageView : LinearLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ChatMessageView)
            hasAvatar = typedArray.getBoolean(
                R.styleable.ChatMessageView_hasAvatar,
                true
            )
            // These values override the property defaults, because Kotlin runs property
            // initializers before a secondary constructor's body. When attrs is null, the 39dp,
            // 15dp and 80dp defaults stand.
            avatarWith = typedArray.getDimension(R.styleable.ChatMessageView_avatarWith, getDp2px(39f)).toInt()
            noAvatarWith = typedArray.getDimension(R.styleable.ChatMessageView_noAvatarWith, getDp2px(15f)).toInt()
            spacing = typedArray.getDimension(R.styleable.ChatMessageView_spacing, getDp2px(80f)).toInt()

            typedArray.recycle()
        }
    }

    private var useMaxWith: Boolean = false
    private var useMaxWithSpacing: Int = 0
    var finalWith = 0
    var limitViewWith = true

    private var hasAvatar: Boolean = true
    private var avatarWith: Int = getDp2px(39)
    private var noAvatarWith: Int = getDp2px(15)
    private var spacing: Int = getDp2px(80)
    internal var offset = 0

    fun setOffset(offset: Int) {
        this.offset = offset
        requestLayout()
    }

    fun setSpacingWhenUserMaxWith(spacing: Int) {
        // Nothing here sets useMaxWith back to false. From now on, the avatar width, spacing and
        // offset no longer affect the cap.
        useMaxWith = true
        this.useMaxWithSpacing = spacing
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (limitViewWith) {
            // Example: a screen 1080 px wide with an avatar of 117 px, spacing of 240 px and
            // offset 0 gives a width of 723. The parent's measure mode is kept, so AT_MOST makes
            // 723 an upper bound and EXACTLY forces it.
            val withSize: Int = if (useMaxWith) {
                ScreenUtils.getWidthPixels() - useMaxWithSpacing
            } else {
                val avatarWidth: Int = if (hasAvatar) avatarWith else noAvatarWith
                ScreenUtils.getWidthPixels() - avatarWidth - spacing - offset
            }
            val widthSpec = View.MeasureSpec.makeMeasureSpec(
                withSize,
                View.MeasureSpec.getMode(widthMeasureSpec)
            )
            // finalWith records the computed cap, not the width the children finally take.
            finalWith = withSize
            super.onMeasure(widthSpec, heightMeasureSpec)
            return
        }
        // Without the limit, the parent's spec passes through unchanged and finalWith keeps its
        // previous value.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
