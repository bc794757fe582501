/*
 * Fully binds a record-list row: it fills the paragraph title and text and shows either the audio
 * controls or the go-to-record button. It also formats the recording's duration. Click handlers
 * toggle playback through SimpleMediaPlayer while keeping the activity's currPlayItem in step.
 * Other handlers open the record dialog for the row, both for a first recording and for a
 * re-recording.
 */
package com.ixbevia.coslove.mvp.record

import android.view.View
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.bean.VoicePlayBean
import com.ixbevia.coslove.bean.VoiceTextBean
import com.ixbevia.coslove.databinding.ItemRecordSoundBinding
import com.ixbevia.coslove.player.SimpleMediaPlayer
import com.ixbevia.coslove.utils.TimeFormatUtil
import com.ixbevia.coslove.utils.kt.clickWithTrigger

internal class SoundRecordActivityInitViewClosure3x2(
    private val activity: SoundRecordActivity
) : (BindingAdapter.BindingViewHolder) -> Unit {
    override fun invoke(h: BindingAdapter.BindingViewHolder) {
        val item = h.model as Pair<VoiceTextBean, VoicePlayBean?>
        // reuse the cached view binding, or bind the item view reflectively on first use
        val binding = h.viewBinding as ItemRecordSoundBinding?
            ?: (ItemRecordSoundBinding::class.java.getMethod("bind", View::class.java)
                .invoke(null, h.itemView) as ItemRecordSoundBinding).also { h.viewBinding = it }
        binding.run {
            tvContent.text = item.first.text
            tvParagraph.text = item.first.title
            // A null second value marks a paragraph with no recording, so only the record button
            // is offered.
            if (item.second == null) {
                groupAudio.visibility = View.GONE
                btnGotoRecord.visibility = View.VISIBLE
            } else {
                groupAudio.visibility = View.VISIBLE
                btnGotoRecord.visibility = View.GONE
                if (item.second?.isPlaying == true) {
                    btnPlay.setImageResource(R.drawable.ic_sound_upload_stop)
                } else {
                    btnPlay.setImageResource(R.drawable.ic_sound_upload_play)
                }
            }
            // Duration is stored in milliseconds and shown in whole seconds, so 65400 ms becomes
            // 65. Rows without audio show 0.
            tvTime.text = TimeFormatUtil.getTime4(
                ((item.second?.voiceEntity?.duration ?: 0L) / 1000L).toInt()
            )
            btnPlay.clickWithTrigger {
                // currPlayItem is cleared on stop and set before play starts, so the activity
                // knows which row holds the player. A missing file path is passed to play as an
                // empty string.
                if (item.second?.isPlaying == true) {
                    val filePath = item.second?.voiceEntity?.filePath
                    SimpleMediaPlayer.stop(filePath)
                    activity.currPlayItem = null
                } else {
                    activity.currPlayItem = item.second
                    val filePath = item.second?.voiceEntity?.filePath ?: ""
                    SimpleMediaPlayer.play(filePath)
                }
            }
            // Both buttons open the same dialog. modelPosition is read when clicked, not when
            // bound.
            btnReRecord.clickWithTrigger {
                activity.openRecordDialog(item, h.modelPosition)
            }
            btnGotoRecord.clickWithTrigger {
                activity.openRecordDialog(item, h.modelPosition)
            }
        }
    }
}
