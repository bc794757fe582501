/*
 * Partial rebind for a record row when payloads arrive. It refreshes only the play/stop icon and
 * the progress bar, and leaves the name, time and click handlers set by the full bind untouched.
 */
package com.ixbevia.coslove.mvp.record

import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.bean.VoicePlayBean
import com.ixbevia.coslove.databinding.ItemSoundUploadBinding

object SoundUploadActivityInitViewClosure5x1 : (BindingAdapter.BindingViewHolder, MutableList<Any>) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, payloads: MutableList<Any>) {
        holder.getBinding<ItemSoundUploadBinding>().apply {
            val itemData = holder.getModel<VoicePlayBean>()
            btnPlay.setImageResource(
                if (itemData.isPlaying) R.drawable.ic_sound_upload_stop
                else R.drawable.ic_sound_upload_play
            )
            // Progress is scaled by 1000, so a progress of 0.25 becomes 250.
            progress.progress = (1000 * itemData.progress).toInt()
        }
    }
}
