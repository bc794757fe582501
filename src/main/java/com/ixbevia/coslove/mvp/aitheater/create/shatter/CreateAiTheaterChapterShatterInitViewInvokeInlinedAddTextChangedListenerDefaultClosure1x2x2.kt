/*
 * Updates on every edit of a chapter's plot field, writing the whole text into the chapter model
 * and the length counter beside the field.
 */
package com.ixbevia.coslove.mvp.aitheater.create.shatter

import android.text.Editable
import android.text.TextWatcher
import com.ixbevia.coslove.databinding.ItemAiTheaterCreateChapterBinding
import com.ixbevia.coslove.bean.CreateAiTheaterChapter

/**
 * Keeps the chapter plot summary and its counter (limit 1000) in step with the plot field.
 */
class CreateAiTheaterChapterShatterInitViewInvokeInlinedAddTextChangedListenerDefaultClosure1x2x2(
    private val binding: ItemAiTheaterCreateChapterBinding,
    private val chapter: CreateAiTheaterChapter,
) : TextWatcher {
    /**
     * Only afterTextChanged acts. The other two callbacks are required by TextWatcher.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // The counter shows the length over 1000, for example "250/1000". A null Editable gives
        // "0/1000", and the limit is only shown.
        binding.tvCountDesc.text = "${s?.length ?: 0}/1000"
        // The plot summary is replaced with the full text on each edit.
        chapter.plotSummary = s.toString()
    }
}
