/*
 * Asks for confirmation before deleting a chapter row. On confirm it removes the row's model,
 * lowers shatter.openIndex by one unless it is already 0, and redraws the whole list.
 */
package com.ixbevia.coslove.mvp.storychat.create.shatter

import android.widget.ImageView
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.base.dialog.createDialog

internal class CreateStoryChapterConfigShatterInitViewClosure3x2x2(
    private val shatter: CreateStoryChapterConfigShatter,
    private val adapter: BindingAdapter,
    private val holder: BindingAdapter.BindingViewHolder
) : (ImageView) -> Unit {
    override fun invoke(it: ImageView) {
        shatter.activity.createDialog().apply {
            title("是否删除章节？")
            message("删除后无法恢复")
            leftButton("取消")
            rightButton("确定") {
                adapter.removeModel(holder.modelPosition)
                // The change does not depend on which row was removed: with openIndex 2, deleting
                // any chapter leaves 1, and 0 stays 0.
                if (shatter.openIndex != 0) {
                    shatter.openIndex--
                } else
                    shatter.openIndex = 0
                adapter.notifyDataSetChanged()
            }
        }.show()
    }
}
