/*
 * A flow that, when collected, collects the raw string source through a
 * ResetStoryChapterFastJsonCollector, so each string is parsed into BaseHttpData (fastjson first,
 * Gson as fallback) and handed to the given collector.
 */
package com.ixbevia.coslove.mvp.storychat.chat

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StoryChatSettingViewModelResetStoryChapterInlinedAsHttpDataClosure(
    val unsafeTransformSource: Flow<String>,
    private val asHttpDataFastJsonSource: Flow<String>
) : Flow<BaseHttpData<JSONObject>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        unsafeTransformSource.collect(
            ResetStoryChapterFastJsonCollector(
                collector,
                asHttpDataFastJsonSource
            )
        )
    }
}
