/*
 * Binds one image-style row in the style list. It creates the view binding on first use, then
 * shows the name and a rounded cover and sets the start margin. It marks the row as selected when
 * its position matches the fragment's curStylePos, and sends clicks to doForClickSelect.
 */
package com.ixbevia.coslove.mvp.genimage

import android.view.View
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.bean.ImgStyle
import com.ixbevia.coslove.databinding.ItemGenStyleBinding
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.getSw2px
import com.ixbevia.coslove.utils.kt.setMarginStart
import com.teltevia.glidedslib.loadImage

/** Binds a style item and marks it when it is the selected one. */
internal class GenImageStoryFragmentInitRcyClosure1x1x1(
    private val fragment: GenImageStoryFragment
) : (BindingAdapter.BindingViewHolder) -> Unit {
    override fun invoke(onBind: BindingAdapter.BindingViewHolder) {
        when (onBind.itemViewType) {
            R.layout.item_gen_style -> {
                // The binding is cached on the holder, so later rebinds of a recycled view skip
                // the bind call.
                if (onBind.viewBinding == null) {
                    onBind.viewBinding = ItemGenStyleBinding.bind(onBind.itemView)
                }
                val mBinding = onBind.viewBinding as ItemGenStyleBinding
                val item= onBind.model as ImgStyle
                mBinding.tvName.text = item.name
                mBinding.ivImage.loadImage(item.cover) {
                    roundAngle(8.getSw2px())
                }
                // The first item gets a wider start margin (12 versus 4 scaled units), so the list
                // starts inset.
                if (onBind.modelPosition == 0) {
                    mBinding.clContent.setMarginStart(12.getSw2px())
                } else {
                    mBinding.clContent.setMarginStart(4.getSw2px())
                }
                // Selection is read from fragment state at bind time, so rows must be rebound
                // after curStylePos changes for the mark to move.
                if (fragment.curStylePos == onBind.modelPosition) {
                    mBinding.vSelectCover.visibility = View.VISIBLE
                    mBinding.ivSelect.setImageResource(R.drawable.ic_box_checked)
                } else {
                    mBinding.vSelectCover.visibility = View.GONE
                    mBinding.ivSelect.setImageResource(R.drawable.ic_box_uncheck)
                }
                mBinding.root.clickWithTrigger {
                    fragment.doForClickSelect(onBind.modelPosition, item)
                }
            }
        }
    }

}
