/*
 * Builds the chat emoji panel and wires its controls to the input box. Every step looks up the
 * IEmojiPanel host again through getEmojiPanel and skips quietly when it is null.
 * EmojiManager.list is bound into a seven-column grid, and tapping an emoji reports a click event
 * before inserting that emoji into the input view. A scroll listener measures the emoji button
 * area once, after a delay, and then fades the emojis that scroll beneath it. Text changes refresh
 * the button UI, delete sends a soft-keyboard backspace, and send calls sendMsg.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import com.teltevia.glidedslib.loadImage
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.base.adapter.grid
import com.ixbevia.coslove.base.adapter.models
import com.ixbevia.coslove.base.adapter.setup
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.bean.EmojiInfo
import com.ixbevia.coslove.manager.EmojiManager
import com.ixbevia.coslove.manager.report.ReportManager
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.getDp2px
import com.ixbevia.coslove.utils.kt.orDef
import com.ixbevia.coslove.utils.kt.setMarginBottom
import com.ixbevia.coslove.utils.kt.toWebp

class EmojiPanelShatter : Shatter() {
    /**
     * Uses the fragment-scoped manager when hosted in a fragment and the activity-scoped one
     * otherwise, so the result can be null and is resolved again on every call.
     */
    fun getEmojiPanel(): IEmojiPanel? {
        return if (fragment == null) {
            shatterManager?.obtain<IEmojiPanel>()
        } else {
            shatterManagerFragment?.obtain<IEmojiPanel>()
        }
    }

    override fun initView(view: View, intent: Intent?) {
        super.initView(view, intent)
        initEmoji()
    }

    private fun initEmoji() {
        // Empty text puts the buttons into their no-input state before the user types anything.
        getEmojiPanel()?.updateEmojiBtnUI("")
        // When the list size is a multiple of 7, the last row is full and gets 92dp; otherwise it
        // gets 35dp. For example, 21 items give 92dp and 22 items give 35dp.
        val lastMargin = getDp2px(
            if (EmojiManager.list.size % 7 == 0) 92 else 35
        )
        getEmojiPanel()?.emojiRecyclerView
            ?.grid(7)
            ?.setup {
                addType<EmojiInfo>(R.layout.item_emoji)
                onBind {
                    val data = getModel<EmojiInfo>()
                    // A null or empty emojiSource falls back to the webp form of the emoji itself.
                    val url = if (data.emojiSource.isNullOrEmpty()) {
                        data.emoji.toWebp()
                    } else {
                        data.emojiSource
                    }

                    findView<ImageView>(R.id.iconEmoji).loadImage(url)
                    onClick(R.id.iconEmoji) {
                        ReportManager.reportEvent(
                            "click",
                            "obj_id" to "emoji_click",
                            "obj_type" to "chat",
                            "emoji_name" to data.meaning
                        )
                        getEmojiPanel()?.editInputView?.inputEmoji(data)
                    }
                    // The margin is set on every bind because item views are recycled, so a view
                    // reused away from the last position goes back to 15dp.
                    itemView.setMarginBottom(
                        if (modelPosition == EmojiManager.list.lastIndex) lastMargin else getDp2px(
                            15
                        )
                    )
                }
            }?.setModels(EmojiManager.list)

        // 滚动时渐隐被emoji按钮区域遮挡的emoji
        var btnStartX = 0
        // These locals are captured by the scroll listener and shared across all of its callbacks.
        var btnStartY = 0
        var btnEndY = 0
        var isFirst = true
        var isFinishFirst = false
        getEmojiPanel()?.emojiRecyclerView?.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Lists of 32 or fewer models are never faded.
                if (recyclerView.models?.size.orDef() <= 32) return
                // Only the first qualifying scroll schedules the measurement. isFinishFirst stays
                // false until that runs 200 ms later, so scrolls in between return early.
                if (isFirst) {
                    isFirst = false
                    recyclerView.postDelayed({
                        // 记录emoji按钮区域的屏幕坐标
                        val emojiBtnArray = IntArray(2)
                        getEmojiPanel()?.emojiBtnLayout?.getLocationOnScreen(emojiBtnArray)
                        btnStartX = emojiBtnArray[0]
                        btnStartY = emojiBtnArray[1]
                        // The button area is taken to span 41dp downward from its top on screen.
                        btnEndY = btnStartY + getDp2px(41)
                        changeEmojiAlpha(recyclerView, btnStartX, btnStartY, btnEndY)
                        isFinishFirst = true
                    }, 200)
                } else {
                    if (!isFinishFirst) return
                    changeEmojiAlpha(recyclerView, btnStartX, btnStartY, btnEndY)
                }
            }
        })

        getEmojiPanel()?.editInputView?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                getEmojiPanel()?.updateEmojiBtnUI(s)
            }

        })

        getEmojiPanel()?.btnEmojiDelete?.setOnClickListener {
            // With empty input the tap does nothing.
            val isEmpty = getEmojiPanel()?.editInputView?.text.isNullOrEmpty()
            if (isEmpty) return@setOnClickListener
            // A synthetic DEL key down lets the input view run its own backspace handling.
            val keyEvent = KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD or KeyEvent.FLAG_KEEP_TOUCH_MODE)
            getEmojiPanel()?.editInputView?.dispatchKeyEvent(keyEvent)
        }

        getEmojiPanel()?.btnEmojiSend?.clickWithTrigger {
            getEmojiPanel()?.sendMsg()
        }
    }

    private fun changeEmojiAlpha(
        recyclerView: RecyclerView,
        btnStartX: Int,
        btnStartY: Int,
        btnEndY: Int
    ) {
        // This cast relies on the layout manager installed by grid(7) being a GridLayoutManager.
        val layoutManager: GridLayoutManager = recyclerView.layoutManager as GridLayoutManager
        val firstPos = layoutManager.findFirstVisibleItemPosition()
        val lastPos = layoutManager.findLastVisibleItemPosition()
        for (j in firstPos..lastPos) {
            // Visible positions without a bound holder yield null and are skipped.
            val vh = recyclerView.findViewHolderForAdapterPosition(j)
                    as BindingAdapter.BindingViewHolder?
            val emojiIv = vh?.findView<ImageView?>(R.id.iconEmoji)
            if (emojiIv != null) {
                val emojiArray = IntArray(2)
                emojiIv.getLocationOnScreen(emojiArray)
                val emojiStartX = emojiArray[0]
                // Each emoji's bounds are taken as a 36dp square from its screen position.
                val emojiEndX = emojiArray[0] + getDp2px(36)
                val emojiStartY = emojiArray[1]
                val emojiEndY = emojiArray[1] + getDp2px(36)
                // Only emojis whose right edge reaches past the button's left edge can fade. All
                // others are reset to opaque, since recycled views may still carry an old fade.
                if (emojiEndX > btnStartX) {
                    // emoji底部Y坐标在按钮范围内
                    if (btnStartY <= emojiEndY && emojiEndY <= btnEndY) {
                        val distance = getDp2px(18).toFloat()
                        // Fades over the first 18dp below the button top. For example, a bottom
                        // edge 9dp into the area gives 9/18 = 0.5, so the alpha is 0.5, and 18dp
                        // or more clamps to invisible.
                        var alpha = (emojiEndY - btnStartY) / distance
                        if (alpha < 0) alpha = 0f
                        if (alpha > 1) alpha = 1f
                        emojiIv.alpha = 1 - alpha
                    } else if (emojiStartY > btnStartY) {
                        // emoji顶部Y坐标低于按钮顶部Y坐标
                        emojiIv.alpha = 0f
                    } else {
                        // An emoji whose bottom lies above the button area stays fully visible.
                        emojiIv.alpha = 1f
                    }
                } else {
                    emojiIv.alpha = 1f
                }
            }
        }
    }
}
