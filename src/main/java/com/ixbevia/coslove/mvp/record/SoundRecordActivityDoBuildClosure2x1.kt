/*
 * Saves the voice list as draft slot 0, then routes to the build screen with that list and a name,
 * closes the recording screen and stops playback.
 */
package com.ixbevia.coslove.mvp.record

import android.os.Bundle
import com.ixbevia.coslove.bean.VoiceEntityBean
import com.ixbevia.coslove.mvp.record.util.VoiceUtil
import com.ixbevia.coslove.player.SimpleMediaPlayer
import com.ixbevia.coslove.utils.kt.put
import com.ixbevia.lib_router.ARouterUtils

internal class SoundRecordActivityDoBuildClosure2x1(
    private val activity: SoundRecordActivity,
    private val voices: List<VoiceEntityBean>
) : () -> Unit {
    override fun invoke() {
        VoiceUtil.saveDraft(0, activity.getVoiceName(), voices)
        var name = activity.binding.etName.text.toString()
        // An empty name field falls back to the field's hint text.
        if (name.isEmpty()) {
            name = activity.binding.etName.hint.toString()
        }
        val bundle = Bundle()
        // State and type are passed as the string "0", not as numbers.
        bundle.put("state", "0")
        bundle.put("type", "0")
        bundle.put("data", voices)
        bundle.put("name", name)
        ARouterUtils.go("/main/SoundBuildActivity", bundle)
        activity.finish()
        SimpleMediaPlayer.stop("")
    }
}
