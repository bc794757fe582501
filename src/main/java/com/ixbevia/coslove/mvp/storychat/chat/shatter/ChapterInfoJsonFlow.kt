/*
 * Forwards every upstream JSON value unchanged to the given collector, so collecting this equals
 * collecting the upstream flow.
 */
package com.ixbevia.coslove.mvp.storychat.chat.shatter

import com.alibaba.fastjson.JSONObject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 处理JSON流
 */
class ChapterInfoJsonFlow(
    private val upstream: Flow<JSONObject>,
    private val shatter: StoryChapterDetailShatter,
) : Flow<JSONObject> {
    override suspend fun collect(collector: FlowCollector<JSONObject>) {
        upstream.collect(collector)
    }
}
