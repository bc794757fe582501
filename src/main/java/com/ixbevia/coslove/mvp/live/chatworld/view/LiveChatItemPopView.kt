/*
 * Shows a popup of text actions for one chat message. The constructor inflates popLayout and fills
 * rootLayout with one clickable TextView per item, with thin divider views between them. A tap
 * passes the item's label to the handler set through onItemClick and then dismisses the popup.
 * When BasePopupWindow lays the popup out, onPopupLayout uses the computed vertical gravity to
 * choose the top or bottom arrow. It then shifts that arrow toward the horizontal center of the
 * anchor view's first child.
 */
package com.ixbevia.coslove.mvp.live.chatworld.view

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.gravity.android.aop.GravityEngineAutoTrackHelper

import com.ixbevia.coslove.R
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.utils.kt.dp2px
import com.ixbevia.coslove.utils.kt.isMe
import com.ixbevia.coslove.utils.kt.parseColor

import razerdp.basepopup.BasePopupWindow

/**
@Description: app内消息操作弹窗
 */
class LiveChatItemPopView(
    context: Context, private val items: List<String>,
    private val chatNote: ChatMsgInfo,
    private val view: View, private val popLayout: Int, private val popTextColor: String,
    private val popBgColor: String
) : BasePopupWindow(context) {
    /**
     * Stays null until onItemClick(block) is called; until then a tap only dismisses the popup and
     * records the click.
     */
    private var onItemClick: ((item: String) -> Unit)? = null
    private var rootLayout: LinearLayout? = null
    private var icArrowTop: ImageView? = null
    private var icArrowBottom: ImageView? = null

    init {
        setContentView(popLayout)
        setBackgroundColor(Color.TRANSPARENT)
        rootLayout = findViewById(R.id.rootLayout)
        icArrowTop = findViewById(R.id.icArrowTop)
        icArrowBottom = findViewById(R.id.icArrowBottom)
        // Runs only after the three views are looked up, because setUpItem adds into rootLayout;
        // if the layout has no rootLayout view, the popup stays empty.
        setUpItem()
    }

    fun onItemClick(block: (item: String) -> Unit) {
        onItemClick = block
    }

    private fun setUpItem() {
        rootLayout?.removeAllViews()
        // Dividers go only between items: three items give text, line, text, line, text, and an
        // empty list leaves rootLayout empty.
        items.forEachIndexed { index, item ->
            rootLayout?.addView(createTextItem(item))
            if (index != items.lastIndex) {
                rootLayout?.addView(createLineItem())
            }
        }
    }

    private fun createTextItem(item: String): TextView {
        val textView = TextView(context)
        textView.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        textView.gravity = Gravity.CENTER
        textView.setPadding(10.dp2px, 0, 10.dp2px, 0)
        textView.text = item
        // Only this one exact label gets the fixed color; every other item uses popTextColor.
        if (item == "强制撤回") {
            textView.setTextColor(Color.parseColor("#fcad0e"))
        } else {
            textView.setTextColor(popTextColor.parseColor())
        }
        textView.textSize = 12f
        textView.setOnClickListener {
            // The handler receives the label, not the index, so two items with the same text
            // cannot be told apart.
            onItemClick?.invoke(item)
            dismiss()
            GravityEngineAutoTrackHelper.trackViewOnClick(it)
        }
        return textView
    }

    private fun createLineItem(): View {
        val view = View(context)
        // Divider is 1 px wide and 15 dp tall, centered vertically in the row and filled with
        // popBgColor.
        val params = LinearLayout.LayoutParams(1, 15.dp2px)
        params.gravity = Gravity.CENTER_VERTICAL
        view.layoutParams = params
        view.setBackgroundColor(popBgColor.parseColor())
        return view
    }

    override fun onPopupLayout(popupRect: Rect, anchorRect: Rect) {
        val gravity = computeGravity(popupRect, anchorRect)
        val isSend = chatNote.fromUserId.isMe()
        // Horizontal center of the message content on screen, 0 if unknown
        var contentViewMarginStartX = 0
        // Only the anchor's first child is measured; if the anchor is not a ViewGroup or has no
        // children, the value stays 0 and the arrows keep their current offset.
        if (view is ViewGroup && view.childCount > 0) {
            val viewChild = view.getChildAt(0)
            val array = IntArray(2)
            viewChild.getLocationOnScreen(array)
            // Example: a child whose left edge is at screen x 300 and which is 200 wide gives 300
            // + 100 = 400.
            contentViewMarginStartX = array[0] + viewChild.measuredWidth / 2
        }
        // Only the vertical bits of the gravity decide which arrow is shown.
        when (gravity and Gravity.VERTICAL_GRAVITY_MASK) {
            Gravity.TOP -> {
                icArrowTop?.visibility = View.GONE
                icArrowBottom?.visibility = View.VISIBLE
                if (contentViewMarginStartX > 0) {
                    if (isSend) {
                        // For a sent message the arrow only moves right. With a content center of
                        // 400 and a popup center of 300, it shifts by +100. A content center left
                        // of the popup's center leaves the translation unchanged.
                        if (contentViewMarginStartX > popupRect.centerX()) {
                            val translationX = contentViewMarginStartX - popupRect.centerX()
                            icArrowBottom?.translationX = translationX.toFloat()
                        }
                    } else {
                        // For a received message the arrow only moves left. With a popup center of
                        // 300 and a content center of 220, it shifts by -80.
                        if (popupRect.centerX() > contentViewMarginStartX) {
                            val finalPos = popupRect.centerX() - contentViewMarginStartX
                            icArrowBottom?.translationX = -finalPos.toFloat()
                        }
                    }
                }
            }
            Gravity.BOTTOM -> {
                icArrowTop?.visibility = View.VISIBLE
                icArrowBottom?.visibility = View.GONE
                if (contentViewMarginStartX > 0) {
                    if (isSend) {
                        if (contentViewMarginStartX > popupRect.centerX()) {
                            val translationX = contentViewMarginStartX - popupRect.centerX()
                            icArrowTop?.translationX = translationX.toFloat()
                        }
                    } else {
                        if (popupRect.centerX() > contentViewMarginStartX) {
                            val finalPos = popupRect.centerX() - contentViewMarginStartX
                            icArrowTop?.translationX = -finalPos.toFloat()
                        }
                    }
                }
            }
            // For a vertically centered popup, both arrows keep whatever visibility and offset
            // they already had.
            Gravity.CENTER_VERTICAL -> {

            }
        }
    }


}
