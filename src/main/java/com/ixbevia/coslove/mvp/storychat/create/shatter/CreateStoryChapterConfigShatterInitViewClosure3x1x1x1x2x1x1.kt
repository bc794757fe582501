/*
 * Role-picker callback: it stores the chosen role on one prologue model.
 */
package com.ixbevia.coslove.mvp.storychat.create.shatter

import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.bean.CreateGroupStartWord

internal class CreateStoryChapterConfigShatterInitViewClosure3x1x1x1x2x1x1(
    private val model: CreateGroupStartWord,
    private val adapter: BindingAdapter,
    private val holder: BindingAdapter.BindingViewHolder,
) :
    (String?) -> Unit {
    override fun invoke(role: String?) {
        model.role = role
        // Refreshes the holder's current model position, read when the callback runs.
        adapter.notifyItemChanged(holder.modelPosition)
    }
}
