/*
 * Click handler for an ImageView that opens an information dialog with only a left acknowledge
 * button, built on the shatter's activity.
 */
package com.ixbevia.coslove.mvp.aitheater.create.shatter

import android.widget.ImageView
import com.ixbevia.coslove.base.dialog.createDialog

internal class CreateAiTheaterChapterShatterInitViewClosure1x2x17(private val shatter: CreateAiTheaterChapterShatter) :
    (ImageView) -> kotlin.Unit {
    override fun invoke(it: ImageView) {
        // The `!!` throws if the shatter has no activity when the icon is clicked.
        val dialog = createDialog(shatter.act!!)

        dialog.title("最大情节数说明")
        dialog.message("超过最大情节数仍未完成任务，视为任务失败，无法解锁下一章")
        dialog.leftButton("知道了")
        dialog.noRightButton()
        dialog.show()

    }
}
