package com.ixbevia.coslove.mvp.storychat.create

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns each JSON string into a BaseHttpData, parsed with fastjson first and Gson as fallback.
 */
class CreateStoryViewModelEditStoryLambdaInlinedAsHttpDataClosure7x1(
    private val unsafeTransformInlined: Flow<String>,
    private val asHttpDataFastJsonInlined: Flow<String>
) : Flow<BaseHttpData<JSONObject>> {
  /**
   * Cold flow: each collect call subscribes to the upstream again and wraps the given collector,
   * so nothing is parsed until something collects.
   */
  public override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>): Unit
      = this.unsafeTransformInlined.collect(AsHttpDataFastJsonCollector<String>(collector, asHttpDataFastJsonInlined))
}
