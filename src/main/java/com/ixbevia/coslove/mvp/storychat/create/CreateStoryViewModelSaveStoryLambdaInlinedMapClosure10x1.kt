/*
 * Last mapping stage of the save-story chain: each JSONObject goes to SaveStoryMapCollector, along
 * with the request and view model, which persist it and emit an id pair.
 */
package com.ixbevia.coslove.mvp.storychat.create

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.RequestCreateStoryBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow：保存故事会话到数据库和SessionManager，返回Pair(aiGroupId, storyId)
 */
class CreateStoryViewModelSaveStoryLambdaInlinedMapClosure10x1(
    private val upstream: Flow<JSONObject>,
    private val request: RequestCreateStoryBean,
    private val viewModel: CreateStoryViewModel
) : Flow<Pair<String, String>> {
    override suspend fun collect(collector: FlowCollector<Pair<String, String>>) {
        // The same request and viewModel are shared by every item emitted during one collection.
        upstream.collect(SaveStoryMapCollector(collector, request, viewModel))
    }
}
