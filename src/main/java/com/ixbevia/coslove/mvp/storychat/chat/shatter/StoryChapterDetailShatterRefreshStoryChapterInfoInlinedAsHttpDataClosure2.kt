/*
 * Turns a flow of raw response strings into a flow of BaseHttpData with JSONObject data, parsing
 * with Gson first and fastjson second.
 */
package com.ixbevia.coslove.mvp.storychat.chat.shatter

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps a flow of JSON strings to [BaseHttpData], parsing with Gson first.
 */
class StoryChapterDetailShatterRefreshStoryChapterInfoInlinedAsHttpDataClosure2(private val unsafeTransform: Flow<String>, private val asHttpDataGson: Flow<*>) : Flow<BaseHttpData<JSONObject>> {
    /**
     * Upstream runs only on collect, and a string that both parsers reject throws out of this
     * collect call.
     */
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) = unsafeTransform.collect(StoryChapterInfoGsonCollector(collector, asHttpDataGson))
}
