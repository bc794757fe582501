/*
 * Wraps SoundViewModel.uploadVoice as a suspend function value mapping one VoiceEntityBean to its
 * flow of VoiceMaterials.
 */
package com.ixbevia.coslove.mvp.record.vm

import com.ixbevia.coslove.bean.VoiceEntityBean
import kotlinx.coroutines.flow.Flow

class SoundViewModelStartUploadTaskClosure1x1(
    private val model: SoundViewModel
) : suspend (VoiceEntityBean) -> Flow<VoiceMaterials> {
    override suspend fun invoke(voice: VoiceEntityBean): Flow<VoiceMaterials>{
        return model.uploadVoice(voice)
    }
}
