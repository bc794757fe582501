/*
 * Dialog callback that calls fragment.doAiGen with the holder's position at call time and the
 * chapter's localToken.
 */
package com.ixbevia.coslove.mvp.storychat.create.shatter

import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.base.dialog.MaterialDialog
import com.ixbevia.coslove.bean.CreateStoryChapters
import com.ixbevia.coslove.mvp.storychat.create.CreateStoryFragment

internal class CreateStoryChapterConfigShatterInitViewClosure3x2x5x1x1x1(
    private val dialog: MaterialDialog,
    private val fragment: CreateStoryFragment,
    private val holder: BindingAdapter.BindingViewHolder,
    private val chapters: CreateStoryChapters
) : (MaterialDialog) -> Unit {

    override fun invoke(it: MaterialDialog) {
        // Any exception thrown by doAiGen is caught and dropped here, so the callback itself
        // always returns normally.
        runCatching {
            fragment.doAiGen(holder.modelPosition, chapters.localToken)
        }
    }
}
