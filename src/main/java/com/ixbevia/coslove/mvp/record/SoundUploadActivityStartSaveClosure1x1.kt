/*
 * Saves the recording draft from a coroutine unless the activity is already finishing.
 */
package com.ixbevia.coslove.mvp.record

import com.ixbevia.coslove.mvp.record.util.VoiceUtil
import kotlinx.coroutines.CoroutineScope

/** Activity 未结束时才保存草稿 */
internal class SoundUploadActivityStartSaveClosure1x1(
    private val activity: SoundUploadActivity,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The check runs when the coroutine executes, not when it was launched.
        if (activity.isFinishing) return
        VoiceUtil.saveDraft(1, activity.voiceName, activity.voices)
    }
}
