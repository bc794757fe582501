/*
 * Passes on only each response's JSONObject payload, and ResetStoryCheckCodeCollector throws on a
 * failing code.
 */
package com.ixbevia.coslove.mvp.storychat.chat

import com.alibaba.fastjson.JSONObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Elements of source must be BaseHttpData, because the wrapped collector casts each one.
 */
class StoryChatSettingViewModelResetStoryInlinedCheckCodeClosure<T>(
    private val source: Flow<T>
) : Flow<JSONObject?> {

    override suspend fun collect(collector: FlowCollector<JSONObject?>) {
        source.collect(
            ResetStoryCheckCodeCollector(
                collector
            )
        )
    }
}
