/*
 * Click handler for a chapter item's role row. It passes the chapter model to the shatter's
 * role-choice dialog and does not use the clicked layout.
 */
package com.ixbevia.coslove.mvp.aitheater.create.shatter

import android.widget.LinearLayout
import com.ixbevia.coslove.bean.CreateAiTheaterChapter

internal class CreateAiTheaterChapterShatterInitViewClosure1x2x13(
    private val shatter: CreateAiTheaterChapterShatter,
    private val model: CreateAiTheaterChapter
) : (LinearLayout) -> Unit {
    override fun invoke(it: LinearLayout) {
        shatter.showChooseRoleDialog(model)
    }
}
