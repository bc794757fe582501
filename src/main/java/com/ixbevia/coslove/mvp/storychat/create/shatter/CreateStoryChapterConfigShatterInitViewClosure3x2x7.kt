/*
 * Lowers the chapter's nextRound by one on each click without going below zero. It dims btnSub at
 * zero, restores it otherwise, and then shows the value in tvRound.
 */
package com.ixbevia.coslove.mvp.storychat.create.shatter

import android.widget.ImageView

import com.ixbevia.coslove.bean.CreateStoryChapters
import com.ixbevia.coslove.databinding.ItemCreateStoryChapterBinding
import kotlin.math.max

class CreateStoryChapterConfigShatterInitViewClosure3x2x7(
    private val chapters: CreateStoryChapters,
    private val binding: ItemCreateStoryChapterBinding,
) : (ImageView) -> Unit {
    override fun invoke(p1: ImageView) {
        // For example, 1 becomes 0, and 0 stays 0 because max(-1, 0) is 0.
        chapters.nextRound = max(chapters.nextRound-1, 0)
        if (chapters.nextRound == 0) {
            binding.btnSub.alpha = .2f
        } else {
            binding.btnSub.alpha = 1f
        }
        binding.tvRound.text = "${chapters.nextRound}"
    }

}
