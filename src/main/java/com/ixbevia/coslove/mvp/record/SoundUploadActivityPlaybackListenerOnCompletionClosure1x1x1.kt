/*
 * Resets a finished entry's playing flag and progress, then redraws only that row of the record
 * list.
 */
package com.ixbevia.coslove.mvp.record

import com.ixbevia.coslove.base.adapter.notifyItemChanged
import com.ixbevia.coslove.bean.VoicePlayBean

/**
 * 播放完成回调: 重置条目的播放状态和进度并刷新该条目
 */
internal class SoundUploadActivityPlaybackListenerOnCompletionClosure1x1x1(
    private val item: Any,
    private val activity: SoundUploadActivity,
    private val index: Int,
) : () -> Unit {

    override fun invoke() {
        (item as VoicePlayBean).isPlaying = false
        item.progress = 0f
        activity.binding.rvRecord.notifyItemChanged(index, item, true)
    }
}
