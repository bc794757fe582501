/*
 * Callback that removes roleKey from the chapter's characterRoles, then redraws the whole role
 * list bound to rvRole so the removed entry disappears.
 */
package com.ixbevia.coslove.mvp.aitheater.create.shatter

import com.ixbevia.coslove.base.adapter.getBindingAdapter
import com.ixbevia.coslove.bean.CreateAiTheaterChapter
import com.ixbevia.coslove.databinding.ItemAiTheaterCreateChapterBinding

internal class CreateAiTheaterChapterShatterInitViewClosure1x2x4x1x1(
    private val model: CreateAiTheaterChapter,
    private val roleKey: String,
    private val binding: ItemAiTheaterCreateChapterBinding,
) : () -> kotlin.Unit {
    override fun invoke() {
        model.characterRoles.remove(roleKey)
        binding.rvRole.getBindingAdapter().notifyDataSetChanged()
    }
}
