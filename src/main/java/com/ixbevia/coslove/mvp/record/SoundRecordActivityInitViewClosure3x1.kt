/*
 * Refreshes only the play/stop icon and the progress bar of a record-list row from its play state.
 * It leaves the row's text and click handlers untouched, and it never reads the payloads list.
 */
package com.ixbevia.coslove.mvp.record

import android.view.View
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.bean.VoicePlayBean
import com.ixbevia.coslove.bean.VoiceTextBean
import com.ixbevia.coslove.databinding.ItemRecordSoundBinding

internal object SoundRecordActivityInitViewClosure3x1 : (BindingAdapter.BindingViewHolder, MutableList<Any?>) -> Unit {
    override fun invoke(h: BindingAdapter.BindingViewHolder, payloads: MutableList<Any?>) {
        val item = h.model as Pair<VoiceTextBean, VoicePlayBean?>
        // reuse the cached view binding, or bind the item view reflectively on first use
        val binding = h.viewBinding as ItemRecordSoundBinding?
            ?: (ItemRecordSoundBinding::class.java.getMethod("bind", View::class.java)
                .invoke(null, h.itemView) as ItemRecordSoundBinding).also { h.viewBinding = it }
        // The stop icon shows only while playing; rows without audio get the play icon.
        if (item.second?.isPlaying == true) {
            binding.btnPlay.setImageResource(R.drawable.ic_sound_upload_stop)
        } else {
            binding.btnPlay.setImageResource(R.drawable.ic_sound_upload_play)
        }
        // Progress is scaled by 1000, so 0.25 becomes 250; a row with no recording shows 0.
        binding.progress.progress = ((item.second?.progress ?: 0f) * 1000).toInt()
    }
}
