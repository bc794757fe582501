/*
 * Binds one gift row, drawing it as the selected card or the plain card depending on whether its
 * position matches the view model's curPos. It reads the dialog's giftPanelVM and
 * isFirstHeartBeat, and calls back into the dialog for animations and for item and send clicks.
 * The root layout held in mRoot is used as the blur background.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.bean.GiftItemBean
import com.ixbevia.coslove.databinding.ItemGiftBinding
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.teltevia.glidedslib.loadImage

import java.util.concurrent.atomic.AtomicReference

internal class GiftPanelDialogInitRecyclerViewClosure1x1(
    private val dialog: GiftPanelDialog,
    private val mRoot: AtomicReference<ConstraintLayout?>
) : (BindingAdapter.BindingViewHolder) -> Unit {

    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        val gift = holder.getModel<GiftItemBean>()
        // Bind the item view on first use and cache the binding on the holder
        val binding =
            (holder.viewBinding ?: (ItemGiftBinding::class.java.getMethod("bind", View::class.java)
                .invoke(null, holder.itemView) as ItemGiftBinding).also { holder.viewBinding = it }) as ItemGiftBinding
        val vm = dialog.giftPanelVM
        binding.tvName.text = gift.name
        // With no view model every row draws unselected; with curPos 2, only the row at
        // modelPosition 2 shows the selected card.
        if (vm != null && vm.curPos == holder.modelPosition) {
            binding.clSelected.visibility = View.VISIBLE
            binding.clUnSelected.visibility = View.INVISIBLE

            binding.tvCoast2.text = "${gift.stone}月石"
            binding.svgGift2.loadImage(gift.url)
            binding.tvRiseIntimacy2.text = "亲密度+${gift.intimacy}"
            // mRoot may still hold null, and whatever it holds at bind time is passed on.
            binding.vBlur.setBlurBgBase(mRoot.get())
            binding.tvSendGift.text = "赠送"
            // When isFirstHeartBeat is set, row 0 waits 200 ms, posted on the row's root view,
            // before scaling up and starting the first-entry animation; other selected rows scale
            // up and animate at once.
            if (holder.modelPosition == 0 && dialog.isFirstHeartBeat) {
                binding.root.postDelayed({
                    binding.svgGift2.scaleX = 1.18f
                    binding.svgGift2.scaleY = 1.18f
                    dialog.firstEnterHeartBeatAnimation(binding.svgGift2)
                }, 200L)
            } else {
                binding.svgGift2.scaleX = 1.18f
                binding.svgGift2.scaleY = 1.18f
                dialog.selectItemAnimation(binding.clSelected)
            }
        } else {
            binding.clSelected.visibility = View.INVISIBLE
            binding.clUnSelected.visibility = View.VISIBLE
            binding.svgGift.loadImage(gift.url)
            binding.tvCoast.text = "${gift.stone}月石"
            binding.tvRiseIntimacy.text = "+${gift.intimacy}"
        }
        // Both listeners are attached again on every bind and read modelPosition when clicked,
        // passing it on as a string.
        binding.tvSendGift.clickWithTrigger {
            dialog.doForClickSendGift(gift, holder.modelPosition.toString())
        }

        with(holder) {
            itemClicked {
                dialog.doForClickItem(gift, holder.modelPosition.toString())
            }
        }
    }

}
