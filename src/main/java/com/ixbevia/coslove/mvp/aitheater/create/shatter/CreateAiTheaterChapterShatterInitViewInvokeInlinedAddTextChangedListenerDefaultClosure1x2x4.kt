/*
 * Updates on every edit of a chapter's failure-condition field, copying the text into the chapter
 * without touching any counter.
 */
package com.ixbevia.coslove.mvp.aitheater.create.shatter

import android.text.Editable
import android.text.TextWatcher
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.bean.CreateAiTheaterChapter

/**
 * Stores the mission failure condition typed for the chapter.
 */
class CreateAiTheaterChapterShatterInitViewInvokeInlinedAddTextChangedListenerDefaultClosure1x2x4(
    private val chapter: CreateAiTheaterChapter,
    private val holder: BindingAdapter.BindingViewHolder,
) : TextWatcher {
    /**
     * Only afterTextChanged acts. The other two callbacks are required by TextWatcher.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // The whole field text overwrites the stored condition on each edit.
        chapter.taskFailFactor = s.toString()
    }
}
