/*
 * Binds a role-description card that shows roleDescription either cut to four lines or in full,
 * with an optional bracketed title above it. It follows the chapter row's flow: measure with
 * StaticLayout at screen width less 65dp, pick truncated or full text from descExpand, and flip
 * descExpand through the adapter on click. A present title hides the spacer and uses an 8dp text
 * margin; without one, the spacer shows and the margin is 18dp.
 */
package com.ixbevia.coslove.mvp.storychat.chat.holder

import android.text.Layout
import android.text.StaticLayout
import android.view.View
import cn.gravity.android.aop.GravityEngineAutoTrackHelper
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.base.adapter.ItemBind
import com.ixbevia.coslove.databinding.ItemStoryChatMsgDescBinding
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.utils.UIUtils
import com.ixbevia.coslove.utils.kt.dp2px
import com.ixbevia.coslove.utils.kt.setMarginTop
import com.ixbevia.lib.common.utils.AppUtils

class StoryChatDescHolder(val data: ChatMsgInfo?) : ItemBind {
    override fun onBind(holder: BindingAdapter.BindingViewHolder) {
        val binding = holder.getViewBinding<ItemStoryChatMsgDescBinding>()
        if (holder.modelPosition == 0) {
            binding.cardView.setMarginTop(20.dp2px)
        } else {
            binding.cardView.setMarginTop(20.dp2px)
        }

        val fullText = data?.roleDescription ?: ""
        val textView = binding.expandableText
        val paint = textView.paint
        val maxWidth = (UIUtils.getScreenWidth(AppUtils.getContext()) - 65.dp2px)
        val layout =
            StaticLayout(fullText, paint, maxWidth, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false)
        // Every branch sets title visibility, spacer and margin, so a reused view never keeps the
        // other layout; isNullOrEmpty treats null data, a null title and an empty title alike.
        if (data?.descTitle.isNullOrEmpty()) {
            binding.descTitle.visibility = View.GONE
            binding.expandableText.setMarginTop(18.dp2px)
            binding.spacer.visibility = View.VISIBLE
        } else {
            binding.descTitle.visibility = View.VISIBLE
            binding.descTitle.text = "【${data?.descTitle ?: ""}】"
            binding.expandableText.setMarginTop(8.dp2px)
            binding.spacer.visibility = View.GONE
        }
        val lineCount = layout.lineCount
        if (data?.descExpand == false && lineCount > 4) {
            // cut a few characters before the fifth line starts so the ellipsis fits
            val endIndex = layout.getLineStart(4) - 1

            val displayText = fullText.substring(0, endIndex - 2) + "..."

            textView.text = displayText
            binding.expandText.text = "展开"
            binding.expandText.visibility = View.VISIBLE
        } else {
            // Expanded long text still shows the toggle label with its other wording, while text
            // of four lines or fewer hides it whatever descExpand holds.
            if (lineCount > 4) {
                binding.expandText.text = "收起"
                binding.expandText.visibility = View.VISIBLE
            } else {
                binding.expandText.visibility = View.GONE
            }
            textView.text = fullText
        }
        // setOnClickListener replaces the listener from an earlier bind, so a reused view toggles
        // the flag of the data it now shows.
        textView.setOnClickListener {
            holder.adapter.edit(holder.modelPosition) {
                data?.descExpand = !(data?.descExpand == true)
            }
            GravityEngineAutoTrackHelper.trackViewOnClick(it)
        }

    }

    override fun bindPayload(holder: BindingAdapter.BindingViewHolder, payloads: MutableList<Any>) {

    }

}
