/*
 * Handles a click on a LinearLayout in a chapter item by asking for confirmation before AI
 * generation. It runs only when the shatter's fragment is a CreateStoryFragment and
 * checkAiGenChapter accepts the holder's modelPosition. The dialog warns that generating
 * overwrites what was already filled in, and its right button runs
 * CreateStoryChapterConfigShatterInitViewClosure3x2x5x1x1x1, so nothing else happens until the
 * user confirms.
 */
package com.ixbevia.coslove.mvp.storychat.create.shatter

import android.widget.LinearLayout

import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.base.dialog.createDialog
import com.ixbevia.coslove.bean.CreateStoryChapters
import com.ixbevia.coslove.mvp.storychat.create.CreateStoryFragment

/**
 * 智能生成
 */
class CreateStoryChapterConfigShatterInitViewClosure3x2x5(
    private val shatter: CreateStoryChapterConfigShatter,
    private val holder: BindingAdapter.BindingViewHolder,
    private val chapters: CreateStoryChapters,
) : (LinearLayout) -> Unit {
    override fun invoke(p1: LinearLayout) {
        (shatter.fragment as? CreateStoryFragment)?.apply fragment@{
            if (checkAiGenChapter(holder.modelPosition)) {
                val dialog = shatter.activity.createDialog()
                dialog.apply {
                    title("是否确认智能生成")
                    message("生成后将会覆盖已经填写的内容")
                    leftButton("取消")
                    rightButton("确定",
                        click = CreateStoryChapterConfigShatterInitViewClosure3x2x5x1x1x1(dialog,
                            this@fragment,
                            holder,
                            chapters)
                    )
                }
                dialog.show()
            }
        }
    }
}
