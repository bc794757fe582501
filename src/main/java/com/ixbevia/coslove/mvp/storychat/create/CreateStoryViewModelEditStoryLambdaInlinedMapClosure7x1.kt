/*
 * Wraps the flow of response data so that collecting it runs each item through MapToIdsCollector
 * with the given request, producing Pair(aiGroupId, storyId). Nothing runs until collect is
 * called, and each collect call collects the upstream again.
 */
package com.ixbevia.coslove.mvp.storychat.create

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.RequestCreateStoryBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.Pair

/**
 * Maps each response to Pair(aiGroupId, storyId), storing the session info on the way.
 */
class CreateStoryViewModelEditStoryLambdaInlinedMapClosure7x1(
    private val unsafeTransformInlined: Flow<JSONObject?>,
    private val request: RequestCreateStoryBean
) : Flow<Pair<String, String>> {
  public override suspend fun collect(collector: FlowCollector<Pair<String, String>>): Unit
      = this.unsafeTransformInlined.collect(MapToIdsCollector<JSONObject?>(collector, request))
}
