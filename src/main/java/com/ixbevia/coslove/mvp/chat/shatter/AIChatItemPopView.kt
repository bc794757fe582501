/*
 * Shows a popup of actions for one chat message, anchored to that message's view. The constructor
 * inflates the layout, looks up the rows and the two arrows, and then fills the rows from the item
 * list. The handler stored by onItemClick is read only when an item is tapped, so it can be set
 * after construction. When the popup library lays the popup out, onPopupLayout picks which arrow
 * shows from the vertical gravity and shifts it toward the centre of the message bubble.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.isVisible

import com.ixbevia.coslove.R
import com.ixbevia.coslove.bean.ChatPopInfo
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.utils.kt.averageAssignFixLength
import com.ixbevia.coslove.utils.kt.getDp2px
import com.ixbevia.coslove.utils.kt.inflate
import com.ixbevia.coslove.utils.kt.isMe
import com.ixbevia.coslove.utils.kt.setMarginEnd

import razerdp.basepopup.BasePopupWindow

class AIChatItemPopView(
    context: Context,
    private val items: List<ChatPopInfo>,
    private val chatNote: ChatMsgInfo,
    private val view: View
) :
    BasePopupWindow(context) {
    /**
     * Stays null until onItemClick is called; a tap with no handler only dismisses the popup.
     */
    private var onItemClick: ((item: ChatPopInfo) -> Unit)? = null
    private var rootLayout: LinearLayout? = null
    private var itemLayout1: LinearLayout? = null
    private var itemLayout2: LinearLayout? = null
    private var icArrowTop: ImageView? = null
    private var icArrowBottom: ImageView? = null

    init {
        setContentView(R.layout.pop_layout_ai_chat)
        setBackgroundColor(Color.TRANSPARENT)
        rootLayout = findViewById(R.id.rootLayout)
        itemLayout1 = findViewById(R.id.itemLayout1)
        itemLayout2 = findViewById(R.id.itemLayout2)
        icArrowTop = findViewById(R.id.icArrowTop)
        icArrowBottom = findViewById(R.id.icArrowBottom)
        // Runs last because it fills the row layouts looked up just above.
        setUpItem()
    }

    fun onItemClick(block: (item: ChatPopInfo) -> Unit) {
        onItemClick = block
    }

    private fun setUpItem() {
        // Both rows are cleared first so that a repeated call does not add duplicate views.
        itemLayout1?.removeAllViews()
        itemLayout2?.removeAllViews()
        // Six or more items are split over two rows
        itemLayout2?.isVisible = items.size >= 6
        // Below six items, everything goes into the first row; with five items, the second row
        // stays hidden.
        if (items.size < 6) {
            items.forEachIndexed { i, item ->
                addItemLayout(itemLayout1, items, i, item)
            }

        } else {
            // Only the first two chunks are placed, into the two rows; any chunks after index 1
            // are never added.
            val array = items.averageAssignFixLength(4)
            array.getOrNull(0)?.let {
                it.forEachIndexed { i, item ->
                    addItemLayout(itemLayout1, it, i, item)
                }
            }
            array.getOrNull(1)?.let {
                it.forEachIndexed { i, item ->
                    addItemLayout(itemLayout2, it, i, item)
                }
            }
        }
    }

    private fun addItemLayout(
        container: LinearLayout?,
        list: List<ChatPopInfo>,
        index: Int,
        item: ChatPopInfo
    ) {
        // Items whose resId is -1 get no view, but the margin check below still uses their
        // position in the list.
        if (item.resId != -1) {
            createItemLayout(item).let {
                container?.addView(it)
                // The last entry of its row has no end margin, and every other entry is followed
                // by a 25dp gap.
                if (index == list.lastIndex) {
                    it.setMarginEnd(0)
                } else {
                    it.setMarginEnd(25.getDp2px())
                }
            }
        }
    }

    private fun createItemLayout(item: ChatPopInfo): View {
        return R.layout.pop_layout_ai_chat_item.inflate(context).apply {
            val ivIcon = this.findViewById<ImageView>(R.id.ivIcon)
            val tvTitle = this.findViewById<TextView>(R.id.tvTitle)
            val ivVip = this.findViewById<ImageView>(R.id.ivVip)
            ivIcon.setImageResource(item.resId)
            tvTitle.text = item.text
            tvTitle.setTextColor(Color.WHITE)
            ivVip.isVisible = item.isNeedVip
            // The handler gets the tapped item before the popup closes.
            setOnClickListener {
                onItemClick?.invoke(item)
                dismiss()
            }
        }
    }

    override fun onPopupLayout(popupRect: Rect, anchorRect: Rect) {
        // The computed gravity tells which side of the anchor the popup takes, and only its
        // vertical part is used below.
        val gravity = computeGravity(popupRect, anchorRect)
        val isSend = chatNote.fromUserId.isMe()
        // Horizontal centre of the message bubble, used to line the arrow up with it
        val contentViewCenterX =
            if (view is ViewGroup && view.childCount > 0) {
                // The first child is treated as the bubble; a value of 0 (not a ViewGroup, or no
                // children) leaves the arrows unshifted.
                val contentView = view.getChildAt(0)
                val viewArray = IntArray(2)
                contentView.getLocationOnScreen(viewArray)
                val contentViewWidth: Int = contentView.measuredWidth
                // Screen x of the bubble plus half its width; for example, x 100 and width 200
                // gives 200.
                val contentViewCenterX: Int = viewArray[0] + contentViewWidth / 2
                contentViewCenterX
            } else {
                0
            }
        // Any other vertical gravity leaves both arrows as they are.
        when (gravity and Gravity.VERTICAL_GRAVITY_MASK) {
            // The bottom arrow is shown and the top one is hidden.
            Gravity.TOP -> {
                icArrowTop?.isVisible = false
                icArrowBottom?.isVisible = true
                if (contentViewCenterX > 0) {

                    if (isSend) {
                        // For the user's own messages, the arrow moves right only if the bubble
                        // centre is right of the popup centre; for example, 600 against 540 gives
                        // +60.
                        if (contentViewCenterX > popupRect.centerX()) {
                            var translationX = contentViewCenterX - popupRect.centerX()
                            icArrowBottom?.translationX = translationX.toFloat()
                        }
                    } else {
                        // For other senders, the arrow moves left only; for example, a popup
                        // centre of 540 and a bubble centre of 300 gives -240.
                        if ((popupRect.centerX() - contentViewCenterX) > 0) {
                            var translationX = (popupRect.centerX() - contentViewCenterX)
                            icArrowBottom?.translationX = (-translationX).toFloat()
                        }
                    }

                }
            }

            // Same as the TOP case, except that the top arrow is shown and shifted.
            Gravity.BOTTOM -> {
                icArrowTop?.isVisible = true
                icArrowBottom?.isVisible = false

                if (contentViewCenterX > 0) {
                    if (isSend) {
                        if (contentViewCenterX > popupRect.centerX()) {
                            var translationX = contentViewCenterX - popupRect.centerX()
                            icArrowTop?.translationX = translationX.toFloat()
                        }
                    } else {
                        if ((popupRect.centerX() - contentViewCenterX) > 0) {
                            var translationX = (popupRect.centerX() - contentViewCenterX)
                            icArrowTop?.translationX = (-translationX).toFloat()
                        }
                    }
                }
            }

            else -> {}
        }
    }
}
