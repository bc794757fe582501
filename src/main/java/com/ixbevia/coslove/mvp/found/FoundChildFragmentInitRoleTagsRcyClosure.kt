package com.ixbevia.coslove.mvp.found

import androidx.recyclerview.widget.RecyclerView
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.databinding.ItemRoleTagsBinding
import com.ixbevia.coslove.utils.kt.clickWithTrigger

/**
 * Sets up a role card's tag chips: one String per chip. Taps on a chip are swallowed so they do not
 * open the card.
 */
internal object FoundChildFragmentInitRoleTagsRcyClosure : (BindingAdapter, RecyclerView) -> Unit {
    override fun invoke(setup: BindingAdapter, view: RecyclerView) {
        // Only String models are registered, so a model of any other type has no layout in this
        // adapter.
        setup.addType<String> { R.layout.item_role_tags }
        setup.onBind {
            val item = getModel<String>()
            getBinding<ItemRoleTagsBinding>().apply {
                tvClassifyName.text = item
                // The listener sits on the chip root so the tap stops at the chip instead of
                // reaching the card. It is set again each time a recycled chip is bound.
                root.clickWithTrigger(600, null, FoundChildFragmentInitRoleTagsRcyClosure1x1x1)
            }
        }
    }
}
