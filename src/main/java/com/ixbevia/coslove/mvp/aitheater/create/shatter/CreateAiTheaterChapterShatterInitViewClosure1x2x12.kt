/*
 * Click handler for a chapter item's display-task check button. It flips model.displayTask and
 * swaps the button icon to match, so the model and the icon change together on each tap.
 */
package com.ixbevia.coslove.mvp.aitheater.create.shatter

import android.widget.ImageView
import com.ixbevia.coslove.R
import com.ixbevia.coslove.bean.CreateAiTheaterChapter
import com.ixbevia.coslove.databinding.ItemAiTheaterCreateChapterBinding

internal class CreateAiTheaterChapterShatterInitViewClosure1x2x12(
    private val model: CreateAiTheaterChapter,
    private val binding: ItemAiTheaterCreateChapterBinding
) : (ImageView) -> Unit {
    override fun invoke(it: ImageView) {
        // The subtraction swaps 0 and 1. The icon below shows as checked only when the result is
        // exactly 1.
        model.displayTask = 1 - model.displayTask
        binding.btnCheckShow.setImageResource(
            if (model.displayTask == 1) {
                R.drawable.ic_ai_group_build_check
            } else {
                R.drawable.ic_ai_group_build_uncheck
            }
        )
    }
}
