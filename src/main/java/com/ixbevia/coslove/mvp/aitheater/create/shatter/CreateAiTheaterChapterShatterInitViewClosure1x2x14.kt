/*
 * Decrement handler for a chapter's maximum plot count. It lowers the count by one, never below 5,
 * and writes the result to the round label.
 */
package com.ixbevia.coslove.mvp.aitheater.create.shatter

import android.widget.ImageView
import com.ixbevia.coslove.bean.CreateAiTheaterChapter
import com.ixbevia.coslove.databinding.ItemAiTheaterCreateChapterBinding
import kotlin.math.max

internal class CreateAiTheaterChapterShatterInitViewClosure1x2x14(
    private val model: CreateAiTheaterChapter,
    private val binding: ItemAiTheaterCreateChapterBinding
) : (ImageView) -> Unit {
    override fun invoke(it: ImageView) {
        // max sets the floor, so 6 becomes 5 and 5 stays 5.
        model.maxPlotCount = max(5, model.maxPlotCount - 1)
        binding.tvMaxRound.text = model.maxPlotCount.toString()
    }
}
