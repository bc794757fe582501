/*
 * Builds and shows the action popup for a long-pressed chat message. ILiveChatItemPopOpt supplies
 * the labels and handles taps. An optional ILiveChatItemPopView can supply the layout and colours,
 * and defaults are used otherwise. Each label becomes a TextView in rootLayout. The content is
 * measured and then placed above or below the anchor. The popupWindow field holds at most one
 * shown popup, which is replaced by the next call and dismissed in onDestroy.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter.common

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.utils.kt.dp2px

/**
 * 直播聊天长按消息的操作弹窗。
 *
 * 条目由 [ILiveChatItemPopOpt] 生成并处理点击，弹窗布局和颜色由 [ILiveChatItemPopView] 提供。
 * 弹窗优先显示在消息上方，上方空间不足时显示在下方。
 */
class LiveChatItemPopViewShatter : Shatter() {

    private var popupWindow: PopupWindow? = null

    fun showItemPopView(adapter: BindingAdapter, data: ChatMsgInfo, anchor: View, position: Int) {
        // Without an ILiveChatItemPopOpt there are no items or click handling, so nothing is
        // shown.
        val opt = findShatter<ILiveChatItemPopOpt>() ?: return
        val popView = findShatter<ILiveChatItemPopView>()
        val items = mutableListOf<String>()
        opt.setUpItems(items, data, position)
        // Empty labels are dropped. When none remain, the method returns before dismissing, so an
        // already open popup stays.
        val labels = items.filterNotNull().filter { it.isNotEmpty() }
        if (labels.isEmpty()) {
            return
        }
        // Only one popup is kept: the previous one is dismissed before the field is replaced.
        popupWindow?.dismiss()

        val layoutRes = popView?.popLayout() ?: R.layout.layout_live_chat_item_pop_view
        val contentView = LayoutInflater.from(anchor.context).inflate(layoutRes, null, false)
        val rootLayout = contentView.findViewById<LinearLayout>(R.id.rootLayout)
        val arrowTop = contentView.findViewById<ImageView>(R.id.icArrowTop)
        val arrowBottom = contentView.findViewById<ImageView>(R.id.icArrowBottom)
        // Text falls back to white. The background changes only when a colour is given, and an
        // unparseable one becomes transparent.
        val textColor = parseColorOr(popView?.popTextColor(), Color.WHITE)
        popView?.popBgColor()?.let { rootLayout?.background = ColorDrawable(parseColorOr(it, Color.TRANSPARENT)) }

        val window = PopupWindow(
            contentView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        ).apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            isOutsideTouchable = true
        }
        rootLayout?.removeAllViews()
        labels.forEach { label ->
            val itemView = TextView(anchor.context).apply {
                text = label
                textSize = 13f
                setTextColor(textColor)
                gravity = Gravity.CENTER
                setPadding(12.dp2px, 8.dp2px, 12.dp2px, 8.dp2px)
                setOnClickListener {
                    window.dismiss()
                    // The tapped label text is what tells onItemClick which action was chosen.
                    opt.onItemClick(label, adapter, data, position)
                }
            }
            rootLayout?.addView(itemView)
        }

        // The window is not shown yet, so the content is measured unconstrained to learn the size
        // that decides placement.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val popWidth = contentView.measuredWidth
        val popHeight = contentView.measuredHeight
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        // Centres the popup on the anchor. For example, anchor x=100, width 200 and popup width
        // 120 give x=140. A negative x is clamped to 0 when shown.
        val x = location[0] + (anchor.width - popWidth) / 2
        // The popup goes above only if its top stays below screen y 0. For example, anchor top 300
        // with popup height 250 gives 50, so it goes above; height 320 puts it below the anchor.
        // The arrow on the side facing the anchor is the visible one.
        val showAbove = location[1] - popHeight > 0
        arrowTop?.visibility = if (showAbove) View.GONE else View.VISIBLE
        arrowBottom?.visibility = if (showAbove) View.VISIBLE else View.GONE
        val y = if (showAbove) location[1] - popHeight else location[1] + anchor.height
        window.showAtLocation(anchor, Gravity.NO_GRAVITY, x.coerceAtLeast(0), y)
        popupWindow = window
    }

    private fun parseColorOr(color: String?, default: Int): Int {
        return try {
            if (color.isNullOrEmpty()) default else Color.parseColor(color)
        } catch (e: IllegalArgumentException) {
            default
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissed here so the popup does not stay on screen after the shatter is destroyed.
        popupWindow?.dismiss()
        popupWindow = null
    }
}
