/*
 * Full bind for a record row. It fills the name, duration, date, play icon and progress from the
 * VoicePlayBean, then wires the play and delete buttons. Play toggles through SimpleMediaPlayer
 * and keeps activity.currPlayItem pointing at the item being played. Delete asks for confirmation,
 * stops playback if this row is the current item, and removes the entry from the activity's list
 * and the adapter. It then deletes the copied file and refreshes the screen.
 */
package com.ixbevia.coslove.mvp.record

import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.base.adapter.notifyItemRemoved
import com.ixbevia.coslove.bean.VoicePlayBean
import com.ixbevia.coslove.databinding.ItemSoundUploadBinding
import com.ixbevia.coslove.player.SimpleMediaPlayer
import com.ixbevia.coslove.utils.TimeFormatUtil
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.widget.dialog.NormalTipDialog
import ando.file.core.FileUtils

class SoundUploadActivityInitViewClosure5x2(private val activity: SoundUploadActivity) : (BindingAdapter.BindingViewHolder) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        holder.getBinding<ItemSoundUploadBinding>().apply {
            val itemData = holder.getModel<VoicePlayBean>()
            tvName.text = itemData.voiceEntity.name
            btnPlay.setImageResource(
                if (itemData.isPlaying) R.drawable.ic_sound_upload_stop
                else R.drawable.ic_sound_upload_play
            )
            // Duration is stored in milliseconds and shown in whole seconds, so 95500 becomes 95.
            tvDuration.text = TimeFormatUtil.getTime2(itemData.voiceEntity.duration / 1000)
            tvTime.text = itemData.voiceEntity.createTime
            progress.progress = (1000 * itemData.progress).toInt()
            btnPlay.clickWithTrigger {
                if (itemData.isPlaying) {
                    SimpleMediaPlayer.stop(itemData.voiceEntity.filePath)
                    activity.currPlayItem = null
                } else {
                    // currPlayItem is set before play starts, so the delete path can tell whether
                    // this row is the one playing.
                    activity.currPlayItem = itemData
                    SimpleMediaPlayer.play(itemData.voiceEntity.filePath ?: "")
                }
            }
            btnDelete.clickWithTrigger {
                NormalTipDialog(activity, "是否删除此文件", null, "确定", {
                    // Playback stops only when this row is the current item, so deleting another
                    // row leaves the current sound playing.
                    if (activity.currPlayItem == itemData) {
                        SimpleMediaPlayer.stop(itemData.voiceEntity.filePath)
                    }
                    activity.voices.remove(itemData.voiceEntity)
                    // The position is read when confirm is pressed, not captured at bind time.
                    activity.binding.rvRecord.notifyItemRemoved(holder.modelPosition)
                    FileUtils.deleteFile(itemData.voiceEntity.filePath)
                    activity.refreshUIByData()
                }, "取消", {}).show()
            }
        }
    }

}
