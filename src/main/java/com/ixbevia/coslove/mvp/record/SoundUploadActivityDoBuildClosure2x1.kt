/*
 * Saves the current voices as a draft and routes to the sound build screen with state "0", type
 * "1", the voices and a name. It then finishes this activity and stops playback.
 */
package com.ixbevia.coslove.mvp.record

import android.os.Bundle
import com.ixbevia.coslove.mvp.record.util.VoiceUtil
import com.ixbevia.coslove.player.SimpleMediaPlayer
import com.ixbevia.coslove.utils.kt.put
import com.ixbevia.lib_router.ARouterUtils

class SoundUploadActivityDoBuildClosure2x1(private val activity: SoundUploadActivity) : () -> Unit {
    override fun invoke() {
        VoiceUtil.saveDraft(1, activity.voiceName, activity.voices)
        var name = activity.binding.etName.text.toString()
        // An empty name field falls back to the hint text, so a blank field still sends a name.
        if (name.isEmpty()) {
            name = activity.binding.etName.hint.toString()
        }
        val bundle = Bundle()
        bundle.put("state", "0")
        bundle.put("type", "1")
        bundle.put("data", activity.voices)
        bundle.put("name", name)
        ARouterUtils.go("/main/SoundBuildActivity", bundle)
        activity.finish()
        SimpleMediaPlayer.stop("")
    }
}
