/*
 * Increment handler for a chapter's maximum plot count. It raises the count by one, never above
 * 20, and writes the result to the round label.
 */
package com.ixbevia.coslove.mvp.aitheater.create.shatter

import android.widget.ImageView
import com.ixbevia.coslove.bean.CreateAiTheaterChapter
import com.ixbevia.coslove.databinding.ItemAiTheaterCreateChapterBinding
import kotlin.math.min

internal class CreateAiTheaterChapterShatterInitViewClosure1x2x15(
    private val model: CreateAiTheaterChapter,
    private val binding: ItemAiTheaterCreateChapterBinding
) : (ImageView) -> Unit {
    override fun invoke(it: ImageView) {
        // min sets the ceiling, so 19 becomes 20 and 20 stays 20.
        model.maxPlotCount = min(20, model.maxPlotCount + 1)
        binding.tvMaxRound.text = model.maxPlotCount.toString()
    }
}
