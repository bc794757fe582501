package com.ixbevia.coslove.base.adapter

/**
 * A model that plays its own animation when the adapter's item animation runs for its row.
 */
interface ItemAnimBind {
    /**
     * Receives the holder of the animated row; the model starts its own animators on its views.
     */
    fun onItemEnterAnimation(holder: BindingAdapter.BindingViewHolder)
}
