/*
 * Wraps each downstream collector in the chapter-parsing collector, so a flow of JSON objects
 * becomes a flow of content-and-prologue pairs.
 */
package com.ixbevia.coslove.mvp.storychat.create

import com.alibaba.fastjson.JSONObject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CreateStoryViewModelGenerateStoryChapterInlinedMapClosure(
    private val upstream: Flow<JSONObject>,
) : Flow<Pair<String, List<Pair<String, String>>>> {
    override suspend fun collect(collector: FlowCollector<Pair<String, List<Pair<String, String>>>>) {
        // Parsing runs lazily, and only while this flow is being collected.
        upstream.collect(GenerateStoryChapterParseCollector(collector))
    }
}
