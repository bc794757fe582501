/*
 * Row click handler that passes the row's adapter position to shatter.switchItem, reading it at
 * click time rather than when the handler was built.
 */
package com.ixbevia.coslove.mvp.storychat.create.shatter

import android.widget.RelativeLayout
import com.ixbevia.coslove.base.adapter.BindingAdapter

internal class CreateStoryChapterConfigShatterInitViewClosure3x2x3(
    private val shatter: CreateStoryChapterConfigShatter,
    private val holder: BindingAdapter.BindingViewHolder
) : (RelativeLayout) -> Unit {
    override fun invoke(it: RelativeLayout) {
        shatter.switchItem(holder.modelPosition)
    }
}
