/*
 * Binds a narration line, sharing one view binding per holder, then sets spacing from the item's
 * position in the adapter and shows the content as the title.
 */
package com.ixbevia.coslove.mvp.heartmoments.holder

import android.view.View
import androidx.core.view.isVisible
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.bean.HeartMomentsMsg
import com.ixbevia.coslove.databinding.ItemHeartMomentNarrationBinding
import com.ixbevia.coslove.utils.kt.dp2px
import com.ixbevia.coslove.utils.kt.getDp2px
import com.ixbevia.coslove.utils.kt.setMarginTop

class HeartMomentsNarrationHolder(data: HeartMomentsMsg) :
    AbsHeartMomentsHolder(data) {
    var binding: ItemHeartMomentNarrationBinding? = null

    override fun onBind(holder: BindingAdapter.BindingViewHolder) {
        super.onBind(holder)
        // The first bind creates the binding by calling the generated static bind(View) on
        // itemView through reflection, then caches it on the holder; later binds cast the cached
        // binding back.
        binding = if (holder.viewBinding == null) {
            (ItemHeartMomentNarrationBinding::class.java.getMethod(
                "bind",
                View::class.java
            ).invoke(null, holder.itemView) as ItemHeartMomentNarrationBinding)
                .apply { holder.viewBinding = this }
        } else {
            holder.viewBinding as ItemHeartMomentNarrationBinding
        }
        updateMsgMargin(holder)
        binding?.tvTitle?.text = data.content
    }

    /**
     * The item at position 0 gets a 10dp top margin and a leading placeholder, while the others
     * get 20dp. placeholder2 shows only on the last item, and only once isFinishTheater is true.
     */
    private fun updateMsgMargin(holder: BindingAdapter.BindingViewHolder) {
        binding?.rootLayout?.setMarginTop(if (holder.modelPosition == 0) 10.dp2px else 20.dp2px)
        binding?.placeholder?.isVisible = holder.modelPosition == 0
        binding?.placeholder2?.isVisible =
            data.isFinishTheater && holder.modelPosition == holder.adapter.lastIndex
    }
}
