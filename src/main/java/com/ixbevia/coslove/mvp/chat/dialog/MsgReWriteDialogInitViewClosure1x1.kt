/*
 * Binds one string row of the dialog's list. It shows the text, and shows the selection panel only
 * on the row whose model position equals the dialog's curPos. Tapping a row stores that position
 * and text on the dialog and redraws the list, so the panel moves to that row. The edit button
 * hands the text to the callback and dismisses the dialog.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import android.view.View

import cn.gravity.android.aop.GravityEngineAutoTrackHelper

import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.databinding.ItemAiRespeakerBinding

internal class MsgReWriteDialogInitViewClosure1x1(private val dialog: MsgReWriteDialog, private val adapter: BindingAdapter) : Function1<BindingAdapter.BindingViewHolder, Unit> {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        val item = holder.getModel<String>()

        // Bind lazily through the generated static bind(View) and cache it on the holder
        val binding = (holder.viewBinding ?:
        ItemAiRespeakerBinding::class.java
            .getMethod("bind", View::class.java)
            .invoke(null, holder.itemView).apply {
                holder.viewBinding = this as ItemAiRespeakerBinding
            }) as ItemAiRespeakerBinding

        binding.apply {
            btnEdit.setOnClickListener { view ->
                dialog.callBack?.onClickEdit(item)
                dialog.dismiss()
                GravityEngineAutoTrackHelper.trackViewOnClick(view)
            }

            tvContent.text = item

            clSelectPanel.visibility = if (dialog.curPos == holder.modelPosition) {
                View.VISIBLE
            } else {
                View.GONE
            }

            with(holder) {
                itemClicked {
                    dialog.curPos = holder.modelPosition
                    dialog.curText = item
                    // A full refresh is needed because the previously selected row must also
                    // rebind to hide its panel.
                    adapter.notifyDataSetChanged()
                }
            }
        }

    }
}
