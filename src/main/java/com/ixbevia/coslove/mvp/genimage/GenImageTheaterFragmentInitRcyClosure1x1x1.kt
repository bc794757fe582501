/*
 * Binds each item_gen_style row of a BindingAdapter. It gets or creates the row's
 * ItemGenStyleBinding, fills the name and cover from the ImgStyle model and sets the start margin.
 * It marks the row selected when its position equals the fragment's curStylePos, and sends clicks
 * to doForClickSelect.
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

class GenImageTheaterFragmentInitRcyClosure1x1x1(private val fragment: GenImageTheaterFragment):(BindingAdapter.BindingViewHolder) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        if (holder.itemViewType == R.layout.item_gen_style) {
            // The view binding is created reflectively once and cached on the holder
            val mBinding: ItemGenStyleBinding = if (holder.viewBinding == null) {
                // The static bind(View) method is found by reflection and called with a null
                // receiver.
                val bindingInstance = ItemGenStyleBinding::class.java.getMethod(
                    "bind", View::class.java
                ).invoke(null, holder.itemView)
                holder.viewBinding = bindingInstance as ItemGenStyleBinding
                bindingInstance
            } else holder.viewBinding as ItemGenStyleBinding

            val item = holder.model as ImgStyle
            mBinding.tvName.text = item.name
            mBinding.ivImage.loadImage(item.cover) { roundAngle(8.getSw2px()) };

            // Only the row at position 0 gets the wider start margin, 12 against 4 before
            // getSw2px.
            if (holder.modelPosition == 0) {
                mBinding.clContent.setMarginStart(12.getSw2px())
            } else {
                mBinding.clContent.setMarginStart(4.getSw2px())
            }

            // Both branches set the cover and the check icon, so a rebound holder never keeps the
            // look of an item it showed before.
            if (fragment.curStylePos == holder.modelPosition) {
                mBinding.vSelectCover.visibility = View.VISIBLE
                mBinding.ivSelect.setImageResource(R.drawable.ic_box_checked)
            } else {
                mBinding.vSelectCover.visibility = View.GONE
                mBinding.ivSelect.setImageResource(R.drawable.ic_box_uncheck)
            }
            mBinding.root.clickWithTrigger {
                fragment.doForClickSelect(holder.modelPosition,item)
            }
        }

    }
}
