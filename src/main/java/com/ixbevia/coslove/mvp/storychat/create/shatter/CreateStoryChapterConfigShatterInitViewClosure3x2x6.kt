/*
 * Raises the chapter's nextRound by one on each click and writes the new value into tvRound; no
 * upper bound is applied, and btnSub's alpha is left unchanged.
 */
package com.ixbevia.coslove.mvp.storychat.create.shatter

import android.widget.ImageView

import com.ixbevia.coslove.bean.CreateStoryChapters
import com.ixbevia.coslove.databinding.ItemCreateStoryChapterBinding

class CreateStoryChapterConfigShatterInitViewClosure3x2x6(
    private val chapters: CreateStoryChapters,
    private val binding: ItemCreateStoryChapterBinding,
) : (ImageView) -> Unit {
    override fun invoke(p1: ImageView) {
        chapters.nextRound++
        binding.tvRound.text = "${chapters.nextRound}"
    }
}
