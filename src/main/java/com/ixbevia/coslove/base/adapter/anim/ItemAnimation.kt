package com.ixbevia.coslove.base.adapter.anim

import android.view.View

/**
 * Enter animation played on an item view when it first appears in the list.
 */
interface ItemAnimation {
    /**
     * Receives the item's root view; an implementation starts its own animators on it.
     */
    fun onItemEnterAnimation(view: View)
}
