/*
 * Writes the current voice name and recording list as a draft from inside a coroutine.
 */
package com.ixbevia.coslove.mvp.record

import com.ixbevia.coslove.mvp.record.util.VoiceUtil
import kotlinx.coroutines.CoroutineScope

/**
 * 启动保存任务开始保存
 */
internal class SoundRecordActivityStartSaveClosure1x1 internal constructor(private val activity: SoundRecordActivity) :
        suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Skipped once the activity is finishing, so no draft is written while it closes.
        if(activity.isFinishing) return
        VoiceUtil.saveDraft(0, activity.getVoiceName(), activity.getVoiceList())
    }
}
