/*
 * Click handler that asks the shatter to switch to this row, using the holder's position at click
 * time.
 */
package com.ixbevia.coslove.mvp.aitheater.create.shatter

import android.widget.LinearLayout
import com.ixbevia.coslove.base.adapter.BindingAdapter

internal class CreateAiTheaterChapterShatterInitViewClosure1x2x3(
    private val shatter: CreateAiTheaterChapterShatter,
    private val holder: BindingAdapter.BindingViewHolder,
) : (LinearLayout) -> kotlin.Unit {
    override fun invoke(it: LinearLayout) {
        shatter.switchItem(holder.modelPosition)
    }
}
