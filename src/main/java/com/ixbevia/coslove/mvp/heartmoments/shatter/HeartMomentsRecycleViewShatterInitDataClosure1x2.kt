/*
 * Plays the look-over animation on the given view holder by casting the bound item model to
 * HeartMomentsImageHolder. A model of any other type throws ClassCastException when this is
 * invoked.
 */
package com.ixbevia.coslove.mvp.heartmoments.shatter

import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.base.adapter.ItemBind
import com.ixbevia.coslove.mvp.heartmoments.holder.HeartMomentsImageHolder

internal class HeartMomentsRecycleViewShatterInitDataClosure1x2(
    private val model: ItemBind,
    private val holder: BindingAdapter.BindingViewHolder
) : () -> Unit {
    override fun invoke() {
        (model as HeartMomentsImageHolder).showLookOverAnim(holder)
    }

}
