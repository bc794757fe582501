/*
 * Fills one row of a hot-search list from its view holder: the row's position picks either a medal
 * image or a rank number, plus a matching rounded background. The keyword and count are then
 * shown, and a click handler holding the activity and the row's model is attached. The class is
 * itself a function of a BindingViewHolder, so an instance can be passed wherever such a callback
 * is taken.
 */
package com.ixbevia.coslove.mvp.search

import android.view.View

import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.bean.SearchMiddleHot
import com.ixbevia.coslove.databinding.ItemSearchHotBinding
import com.teltevia.autoxmlib.dsl.ShapeBuilder

class SearchHotBinder(
    private val activity: SearchMiddleActivity
) : (BindingAdapter.BindingViewHolder) -> Unit {
    override fun invoke(viewHolder: BindingAdapter.BindingViewHolder) {
        val binding = viewHolder.getBinding<ItemSearchHotBinding>()
        val itemModel = viewHolder.getModel<SearchMiddleHot>()
        binding.run {
            // The first three ranks show a medal icon, the rest a plain number
            when (viewHolder.modelPosition) {
                0, 1, 2 -> {
                    ivNum.run {
                        visibility = View.VISIBLE
                    }
                    tvNum.run {
                        visibility = View.GONE
                    }
                    // Only positions 0, 1 and 2 reach this inner check, so each one maps to its
                    // own medal drawable.
                    when (viewHolder.modelPosition) {
                        0 -> ivNum.setImageResource(R.drawable.ic_num1)
                        1 -> ivNum.setImageResource(R.drawable.ic_num2)
                        2 -> ivNum.setImageResource(R.drawable.ic_num3)
                    }
                    itemLayout.background = ShapeBuilder().apply {
                        corner(4f)
                        gradient(0, "#FFEEEE", "#FFFCFC")
                    }.build()
                }
                else -> {
                    // Both branches set the visibility of ivNum and tvNum, so neither view keeps a
                    // state set for another position.
                    ivNum.run {
                        visibility = View.GONE
                    }
                    tvNum.run {
                        visibility = View.VISIBLE
                        // modelPosition is zero-based, so position 3 shows "4".
                        text = (viewHolder.modelPosition + 1).toString()
                    }
                    itemLayout.background = ShapeBuilder().apply {
                        corner(4f)
                        solid("#FFFFFF")
                    }.build()
                }
            }
            searchTitle.text = itemModel.keyword
            searchNum.text = itemModel.num
        }
        viewHolder.itemClicked(HotItemClick(activity, itemModel))
    }
}
