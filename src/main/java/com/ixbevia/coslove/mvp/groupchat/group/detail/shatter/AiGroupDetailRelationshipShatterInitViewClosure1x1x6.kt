/*
 * Deletes the tapped row, using the holder's position at tap time rather than at bind time.
 */
package com.ixbevia.coslove.mvp.groupchat.group.detail.shatter

import android.widget.ImageView
import com.ixbevia.coslove.base.adapter.BindingAdapter

internal class AiGroupDetailRelationshipShatterInitViewClosure1x1x6(
    private val holder: BindingAdapter.BindingViewHolder,
    private val adapter: BindingAdapter
) : (ImageView) -> Unit {
    override fun invoke(it: ImageView) {
        adapter.removeModel(holder.modelPosition)
    }
}
