/*
 * Click handler that opens an explanatory dialog about the task completion condition. The dialog
 * is built on the shatter's activity and has one left acknowledgement button and no right button.
 */
package com.ixbevia.coslove.mvp.aitheater.create.shatter

import android.widget.ImageView
import com.ixbevia.coslove.base.dialog.createDialog

internal class CreateAiTheaterChapterShatterInitViewClosure1x2x16(
    private val shatter: CreateAiTheaterChapterShatter
) : (ImageView) -> Unit {
    override fun invoke(it: ImageView) {
        // Requires shatter.act to be non-null when clicked, because the !! throws otherwise.
        shatter.act!!.createDialog()
            .apply {
                title("任务完成条件说明")
                message("玩家进入下一章的判断条件，请使用明确且单一的事件描述")
                leftButton("知道了")
                noRightButton()
            }
            .show()
    }
}
