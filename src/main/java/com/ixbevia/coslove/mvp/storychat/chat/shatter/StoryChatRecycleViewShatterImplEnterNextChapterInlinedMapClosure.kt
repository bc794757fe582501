/*
 * Wraps a JSONObject flow so each collected item passes through EnterNextChapterCollector before
 * reaching the caller's collector.
 */
package com.ixbevia.coslove.mvp.storychat.chat.shatter

import com.alibaba.fastjson.JSONObject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StoryChatRecycleViewShatterImplEnterNextChapterInlinedMapClosure constructor(private val flow:Flow<JSONObject>, private val impl: StoryChatRecycleViewShatterImpl):
    Flow<JSONObject> {
    override suspend fun collect(collector: FlowCollector<JSONObject>) {
        // Upstream is collected afresh on every collect call.
        flow.collect(EnterNextChapterCollector(collector,impl))
    }
}
