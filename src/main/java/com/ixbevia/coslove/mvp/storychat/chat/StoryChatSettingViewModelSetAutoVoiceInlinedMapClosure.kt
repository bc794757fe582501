/*
 * Runs AutoVoiceStateCollector over the upstream payloads, so the setting is updated as each
 * response arrives during collection.
 */
package com.ixbevia.coslove.mvp.storychat.chat

import com.alibaba.fastjson.JSONObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Publishes the new auto-voice setting for each successful response. */
class StoryChatSettingViewModelSetAutoVoiceInlinedMapClosure(private val unsafeTransform: Flow<JSONObject>, private val viewModel: StoryChatSettingViewModel, private val autoVoice: Int) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        // An exception thrown upstream ends collect here before autoVoiceLd is updated for that
        // element.
        unsafeTransform.collect(AutoVoiceStateCollector(collector,viewModel,autoVoice))
    }
}
