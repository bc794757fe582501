/*
 * Binds one ChatBottomItem to its ItemChatBottom2Binding row and attaches a click handler; the row
 * titled 纯净模式 instead shows an on/off icon and tag read from KvModel.switchCJMS, keyed by the role
 * with addUid.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import android.view.View
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.bean.ChatBottomItem
import com.ixbevia.coslove.databinding.ItemChatBottom2Binding
import com.ixbevia.coslove.utils.kt.addUid
import com.ixbevia.coslove.utils.kt.parseColor

internal class AIChatBottomPanelShatterInitPanelRecycleViewClosure1x1(
    private val shatter: AIChatBottomPanelShatter,
    private val adapter: BindingAdapter
) : (BindingAdapter.BindingViewHolder) -> Unit {

    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        val info = holder.model as ChatBottomItem
        // The binding is created once per holder and stored in viewBinding, so later binds of a
        // recycled holder reuse it.
        val binding = (holder.viewBinding ?: ItemChatBottom2Binding.bind(holder.itemView).also {
            holder.viewBinding = it
        }) as ItemChatBottom2Binding
        binding.icon.setImageResource(info.iconRes)
        binding.title.setText(info.title)
        binding.icRedDot.visibility = if (info.isShowRedDot) View.VISIBLE else View.GONE
        // Reset to GONE on every bind because holders are recycled, so a row reused from the 纯净模式
        // item would otherwise keep its tag.
        binding.cjmsTagLayout.visibility = View.GONE
        if (info.title == "纯净模式") {
            val isOpen = KvModel.switchCJMS.get(shatter.role.addUid()) as Boolean
            binding.icon.setImageResource(if (isOpen) R.drawable.ic_cjms_open else R.drawable.ic_cjms_close)
            binding.cjmsTagLayout.visibility = View.VISIBLE
            binding.cjmsTag.setText(if (isOpen) "已开启" else "待开启")
            // Open gives opaque white; closed gives the same white at 0x80 alpha, used for both
            // text and stroke.
            val color = if (isOpen) {
                "#FFFFFF"
            } else {
                "#80FFFFFF"
            }
            binding.cjmsTag.setTextColor(color.parseColor())
            binding.cjmsTagLayout.setStrokeColor(color.parseColor())
        }
        holder.itemClicked(AIChatBottomPanelShatterInitPanelRecycleViewClosure1x1x1(info, shatter, adapter, holder))
    }
}
