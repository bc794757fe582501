/*
 * Maps each checked JSONObject payload to Unit after setting the view model's resetChapterLd to
 * true. The payload's contents are ignored.
 */
package com.ixbevia.coslove.mvp.storychat.chat

import com.alibaba.fastjson.JSONObject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StoryChatSettingViewModelResetStoryChapterInlinedMapClosure(
    val unsafeTransformSource: Flow<JSONObject>,
    private val model: StoryChatSettingViewModel
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        unsafeTransformSource.collect(
            object : FlowCollector<JSONObject> {
                override suspend fun emit(value: JSONObject) {
                    with(value) {
                        // The flag is set before Unit is emitted downstream, so a downstream
                        // collector that throws does not undo it.
                        model.resetChapterLd.value = true
                        Unit
                    }.let { collector.emit(it) }
                }
            }
        )
    }

}
