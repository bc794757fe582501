/*
 * Keeps a chapter's content and its character counter in step with an edit field. After each
 * change it writes the text length over 1000 into descTextNum and stores the text as
 * chapters.content; the other two callbacks do nothing.
 */
package com.ixbevia.coslove.mvp.storychat.create.shatter

import android.text.Editable
import android.text.TextWatcher

import com.ixbevia.coslove.bean.CreateStoryChapters
import com.ixbevia.coslove.databinding.ItemCreateStoryChapterBinding

class CreateStoryChapterConfigShatterInitViewInvokeInlinedAddTextChangedListenerDefaultClosure3x2x1(
    private val binding: ItemCreateStoryChapterBinding,
    private val chapters: CreateStoryChapters,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // A null Editable counts as 0, and 12 characters show as 12/1000; this code only displays
        // the 1000 and does not enforce it.
        binding.descTextNum.text = "${s?.length ?: 0}/1000"
        chapters.content = s.toString()
    }
}
