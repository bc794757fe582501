/*
 * Binds the view parts shared by every message row type. The shown subclasses call this onBind
 * first, then fill the avatar, title, tags and preview through the binding it stores.
 */
package com.ixbevia.coslove.mvp.chatlist.holder

import android.view.View
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.databinding.ItemMessageBinding
import com.ixbevia.coslove.manager.db.bean.MessageNote
import com.ixbevia.coslove.mvp.chatlist.isShowImgTip
import com.ixbevia.coslove.utils.TimeUtils

/**
 * 消息列表条目的基类：绑定 item_message，并处理各类型共用的部分（时间、未读数、发送状态、置顶），
 * 同时把各类型会单独显示的视图恢复成默认状态，避免复用的条目残留上一个类型的显示。
 */
open class BaseMsgNoteHolder(info: MessageNote) : AbsMsgNoteHolder(info) {

    /**
     * Null until the first bind; afterwards it points at the view this model was last bound to.
     */
    var binding: ItemMessageBinding? = null

    override fun onBind(holder: BindingAdapter.BindingViewHolder) {
        // Bound again on every call, because a recycled row view may previously have shown another
        // model.
        val binding = ItemMessageBinding.bind(holder.itemView)
        this.binding = binding
        binding.apply {
            icMsgItemTag.visibility = View.GONE
            onlineDot.visibility = View.GONE
            storyChatTag.visibility = View.GONE
            tvMarkRed.visibility = View.GONE
            tvMarkGrey.visibility = View.GONE
            vLevelTag.visibility = View.GONE
            intimacyIcon.visibility = View.GONE
            intimacyLevel.visibility = View.GONE
            marqueeViewLayout.visibility = View.GONE
            tvContent.visibility = View.VISIBLE

            tvTime.visibility = View.VISIBLE
            tvTime.text = TimeUtils.formatTime(info.timestamp)

            // Unread counts above 99 are shown as "99+"; a muted session shows no count.
            val infoNum = info.infoNum
            // Example: 150 unread shows 99+, 5 shows 5, and 0 or a muted session hides the badge.
            if (infoNum > 0 && info.notDisturb == 0) {
                unReadNum.visibility = View.VISIBLE
                unReadNum.text = if (infoNum > 99) "99+" else infoNum.toString()
            } else {
                unReadNum.visibility = View.GONE
            }

            // state 2: 发送失败
            msgState.visibility = if (info.state == 2) View.VISIBLE else View.GONE
            imgTip.visibility = if (info.isShowImgTip()) View.VISIBLE else View.GONE
            // Selected marks a pinned row; how that state looks is left to the layout.
            rootLayout.isSelected = info.pinToTop == 1
            // Each touch stores its screen x position in the view's tag. Returning false lets
            // clicks and long presses proceed normally.
            rootLayout.setOnTouchListener { v, event -> v.tag = event.rawX; false }
        }
    }
}
