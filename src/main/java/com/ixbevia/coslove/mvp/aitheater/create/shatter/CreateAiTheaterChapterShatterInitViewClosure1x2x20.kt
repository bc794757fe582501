/*
 * Click handler that confirms before deleting a chapter row, then removes it from the adapter and
 * shifts the shatter's openIndex.
 */
package com.ixbevia.coslove.mvp.aitheater.create.shatter

import android.widget.ImageView
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.base.dialog.createDialog

internal class CreateAiTheaterChapterShatterInitViewClosure1x2x20(
    private val shatter: CreateAiTheaterChapterShatter,
    private val adapter: BindingAdapter,
    private val holder: BindingAdapter.BindingViewHolder,
) : (ImageView) -> kotlin.Unit {
    override fun invoke(it: ImageView) {
        val dialog = createDialog(shatter.act!!)
        dialog.title("提示")
        dialog.message("删除章节后数据将无法恢复，是否继续？")
        dialog.leftButton("再想想")
        // On confirm, openIndex drops by one but never goes below zero, whichever row was deleted.
        // For example, 2 becomes 1 and 0 stays 0. notifyDataSetChanged then rebinds every row.
        dialog.rightButton(
            "确认删除", click = {
                adapter.removeModel(holder.modelPosition)
                if (shatter.openIndex == 0)
                    shatter.openIndex = 0
                else
                    shatter.openIndex--

                adapter.notifyDataSetChanged()
            }
        )
        dialog.show()
    }
}
