/*
 * Sets up the tag chip list so that each String item uses the chip layout and shows its text in
 * tvName.
 */
package com.ixbevia.coslove.mvp.aitheater.detail.shatter

import androidx.recyclerview.widget.RecyclerView
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.databinding.ItemTheaterTagsBinding
import com.ixbevia.coslove.utils.kt.clickWithTrigger

// Configures the tag chip list; tag taps are not handled.
internal object TheaterDetailRecycleViewShatterInitTagsRcyClosure1x1 : (BindingAdapter, RecyclerView) -> Unit {
    override fun invoke(setup: BindingAdapter, view: RecyclerView) {
        setup.addType<String> { R.layout.item_theater_tags }
        setup.onBind {
            // These holders are marked non-recyclable, so RecyclerView will not reuse a chip's
            // view for another position.
            setIsRecyclable(false)
            // The model is read as a String, which is the only type registered above.
            val item = getModel<String>()
            getBinding<ItemTheaterTagsBinding>().apply {
                tvName.text = item
                root.clickWithTrigger { }
            }
        }
    }
}
