/*
 * Binds each row of the self-upload background list by reading the holder's model as an ImageBg
 * and choosing a layout by its itemType. Each branch reuses the view binding cached on the holder,
 * or creates one from itemView and stores it there. It then attaches a click block through
 * clickWithTrigger. Upload rows get a block built from the fragment alone. Image rows also load
 * the image URL and mark selection, and their block gets the model and holder as well.
 */
package com.ixbevia.coslove.mvp.bg.fragment

import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.bean.ImageBg
import com.ixbevia.coslove.databinding.ItemOfficalBgBinding
import com.ixbevia.coslove.databinding.ItemUploadBgBinding
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.toWebp
import com.teltevia.glidedslib.loadImage

internal class CustomBgFragmentInitSelfUploadRecyclerViewClosure1x2x2(private val fragment: CustomBgFragment)
    : (BindingAdapter.BindingViewHolder) -> Unit {
    override fun invoke(onBind: BindingAdapter.BindingViewHolder) {
        // Throws ClassCastException if the adapter holds any model that is not an ImageBg.
        val model = onBind.model as ImageBg
        when (model.itemType) {
            // item type 1 is the upload tile, everything else is an image
            1 -> {
                // The binding is created at most once per holder and then cached, so later binds
                // of a recycled holder skip bind().
                val binding =
                        onBind.viewBinding as ItemUploadBgBinding?
                                ?: ItemUploadBgBinding.bind(onBind.itemView)
                                        .also {
                                            onBind.viewBinding = it
                                        }
                binding.root.clickWithTrigger(
                        100L,
                        block = CustomBgFragmentInitSelfUploadRecyclerViewClosure1x2x2x1(fragment)
                )
            }
            else -> {
                val binding =
                        onBind.viewBinding as ItemOfficalBgBinding?
                                ?: ItemOfficalBgBinding.bind(onBind.itemView)
                                        .also {
                                            onBind.viewBinding = it
                                        }
                binding.ivBg.loadImage(model.imgUrl.toWebp())
                // Only the row whose modelPosition equals fragment.curSelfUploadPos is selected.
                // For example, with curSelfUploadPos 3 only position 3 shows as selected, and
                // other rows change state only when they are bound again.
                binding.cb.isSelected = onBind.modelPosition == fragment.curSelfUploadPos
                binding.root.clickWithTrigger(
                        100L,
                        block = CustomBgFragmentInitSelfUploadRecyclerViewClosure1x2x2x2(fragment, model, onBind)
                )
            }
        }
    }
}
