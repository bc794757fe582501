/*
 * Declares a single callback that receives a LinearLayoutAdapter.LinearViewHolder for binding.
 */
package com.ixbevia.coslove.widget.linearlistlayout

interface LinearItemBind {
    fun onBind(holder: LinearLayoutAdapter.LinearViewHolder)
}
