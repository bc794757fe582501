/*
 * Binds a chapter text row that reuses the description layout and shows the message content either
 * cut to five lines or in full. onBind measures the text with a StaticLayout at an estimated
 * width. It then reads descExpand to choose between truncated text with one toggle label and full
 * text with the other. A click on the text flips descExpand through the adapter, and null data
 * gives empty text.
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

class StoryChatChapterHolder(val data: ChatMsgInfo?) : ItemBind {
    override fun onBind(holder: BindingAdapter.BindingViewHolder) {

        val binding = holder.getViewBinding<ItemStoryChatMsgDescBinding>()

        binding.descTitle.visibility = View.GONE
        binding.spacer.visibility = View.VISIBLE
        binding.expandableText.setMarginTop(15.dp2px)

        val fullText = data?.content ?: ""
        val textView = binding.expandableText
        val paint = textView.paint
        // The width is the screen width less 65dp, an estimate of the text area, and measuring
        // with the TextView's own paint keeps the computed line breaks close to what it draws.
        val maxWidth = (UIUtils.getScreenWidth(AppUtils.getContext()) - 65.dp2px)
        val layout =
            StaticLayout(fullText, paint, maxWidth, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false)
        val lineCount = layout.lineCount
        if (data?.descExpand == false && lineCount > 5) {
            // cut a few characters before the sixth line starts so the ellipsis fits
            val endIndex = layout.getLineStart(5) - 1

            // With endIndex 119 this keeps characters 0 to 116, then appends the ellipsis.
            val displayText = fullText.substring(0, endIndex - 2) + "..."

            textView.text = displayText
            binding.expandText.text = "展开"
            binding.expandText.visibility = View.VISIBLE
        } else {
            if (lineCount > 5) {
                binding.expandText.text = "收起"
                binding.expandText.visibility = View.VISIBLE
            } else {
                binding.expandText.visibility = View.GONE
            }
            textView.text = fullText
        }


        // The flag flips inside holder.adapter.edit for this row's position, and null becomes true
        // because null == true is false; the click is then reported to
        // GravityEngineAutoTrackHelper.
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
