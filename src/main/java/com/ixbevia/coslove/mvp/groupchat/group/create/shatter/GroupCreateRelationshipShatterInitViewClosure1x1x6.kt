/*
 * Delete handler for one relationship row, which removes the model at the holder's position.
 */
package com.ixbevia.coslove.mvp.groupchat.group.create.shatter

import android.widget.ImageView
import com.ixbevia.coslove.base.adapter.BindingAdapter

internal class GroupCreateRelationshipShatterInitViewClosure1x1x6(
    private val holder: BindingAdapter.BindingViewHolder,
    private val adapter: BindingAdapter
) : (ImageView) -> Unit {
    override fun invoke(view: ImageView) {
        // The position is read at click time, so it follows any earlier inserts or removals.
        adapter.removeModel(holder.modelPosition)
    }
}
