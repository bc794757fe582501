/*
 * Drives the like button of the capsule detail bottom bar, whose views belong to
 * CapsuleBottomShatter. A click asks ILikeShatter for the opposite of the saved DetailCommon's
 * like state; the result goes to onLikeResult, which updates the saved state and count, plays an
 * svga animation and, one second later, hides it and restores the static icon through
 * updateLikeIconState. Each step returns early when the bottom binding or the saved detail is
 * missing.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.bottom

import android.content.Intent
import androidx.core.view.isVisible
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.bean.DetailCommon
import com.ixbevia.coslove.databinding.ShatterCapsuleBottomBarBinding
import com.ixbevia.coslove.mvp.dynamic.isFromFun
import com.ixbevia.coslove.utils.kt.asOnline
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.teltevia.glidedslib.loadImage

/**
 * 胶囊详情底部的喜欢按钮：显示喜欢状态和数量，点击后通过 [ILikeShatter] 请求，结果回来后播放动画
 */
class CapsuleLikeShatter : Shatter() {

    private val isFromFun: Boolean
        get() = getSaveData<String>("source").isFromFun()

    private val bottomBinding: ShatterCapsuleBottomBarBinding?
        get() = findShatter<CapsuleBottomShatter>()?.getBinding()

    override fun initData(intent: Intent?) {
        super.initData(intent)
        findShatter<ILikeShatter>()?.setLikeCallback(LikeDetailResult { onLikeResult(it) })
        bottomBinding?.btnLike?.clickWithTrigger {
            val common = getSaveData<DetailCommon>("detail_common") ?: return@clickWithTrigger
            // Requests the opposite of the current state.
            findShatter<ILikeShatter>()?.likeDetail(common.id, !common.isLike)
        }
    }

    /**
     * 设置喜欢图标和数量
     */
    fun updateLikeIconState(isLike: Boolean, likes: String) {
        val binding = bottomBinding ?: return
        val defaultIcon = if (isFromFun) R.drawable.ic_capsule_unlike_fun else R.drawable.ic_capsule_unlike
        binding.iconLike.setImageResource(if (isLike) R.drawable.ic_capsule_like else defaultIcon)
        binding.likeCount.text = likes
    }

    private fun onLikeResult(like: Boolean) {
        val binding = bottomBinding ?: return
        val common = getSaveData<DetailCommon>("detail_common") ?: return
        common.isLike = like
        // Unliking never drops the count below zero: 0 would become -1 and is clamped back to 0;
        // liking adds one.
        common.likes = if (like) common.likes + 1 else (common.likes - 1).coerceAtLeast(0)
        binding.likeCount.text = common.likes.toString()

        // Clearing the static icon keeps it from showing under the animation until the delayed
        // restore.
        binding.iconLike.setImageResource(0)
        binding.iconLikeSvga.isVisible = true
        if (like) {
            binding.iconLikeSvga.loadImage("svga_capsule_detail_like.svga".asOnline()) { }
        } else {
            binding.iconLikeSvga.loadImage("svga_capsule_detail_unlike.svga".asOnline()) { }
        }
        // The restore runs after a fixed 1000 ms whatever the animation's length, and reads
        // common.likes at that moment.
        binding.iconLike.postDelayed({
            binding.iconLikeSvga.isVisible = false
            updateLikeIconState(like, common.likes.toString())
        }, 1000L)
    }
}
