/*
 * Turns a flow of raw response strings into a flow of BaseHttpData with JSONObject data, parsing
 * with fastjson first.
 */
package com.ixbevia.coslove.mvp.storychat.chat.shatter

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps a flow of JSON strings to [BaseHttpData], parsing with fastjson first.
 */
class StoryChapterDetailShatterRefreshStoryChapterInfoInlinedAsHttpDataClosure(private val unsafeTransform: Flow<String>, private val asHttpDataFastJson: Flow<*>) : Flow<BaseHttpData<JSONObject>> {
    /**
     * Upstream runs only when this flow is collected, and each string passes through the fastjson
     * collector on its way downstream.
     */
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) = unsafeTransform.collect(StoryChapterInfoFastJsonCollector(collector, asHttpDataFastJson))
}
