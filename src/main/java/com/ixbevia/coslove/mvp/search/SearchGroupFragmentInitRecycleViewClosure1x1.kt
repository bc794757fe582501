/*
 * Sets up each group item view when its holder is created: the item's nested list gets a
 * horizontal linear layout and is set up with SearchGroupFragmentInitRecycleViewClosure1x1x1.
 */
package com.ixbevia.coslove.mvp.search

import androidx.recyclerview.widget.RecyclerView
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.base.adapter.linear
import com.ixbevia.coslove.base.adapter.setup
import com.ixbevia.coslove.databinding.ItemSearchAiGroupBinding

object SearchGroupFragmentInitRecycleViewClosure1x1:(BindingAdapter.BindingViewHolder,BindingAdapter.BindingViewHolder,Int)->Unit {
    override fun invoke(onCreate: BindingAdapter.BindingViewHolder, holder: BindingAdapter.BindingViewHolder, viewType: Int) {
        // Only the first holder argument is read; the second holder and viewType are ignored.
        val binding = onCreate.getBinding<ItemSearchAiGroupBinding>()
        // Role list inside each group item scrolls horizontally
        binding.recycleView.linear(RecyclerView.HORIZONTAL).setup(SearchGroupFragmentInitRecycleViewClosure1x1x1)
    }
}
