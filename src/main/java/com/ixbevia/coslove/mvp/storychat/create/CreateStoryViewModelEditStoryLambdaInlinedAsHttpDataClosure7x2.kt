package com.ixbevia.coslove.mvp.storychat.create

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns each JSON string into a BaseHttpData, parsed with Gson first and fastjson as fallback.
 */
class CreateStoryViewModelEditStoryLambdaInlinedAsHttpDataClosure7x2(
    private val unsafeTransformInlined: Flow<String>,
    private val asHttpDataGsonInlined: Flow<String>
) : Flow<BaseHttpData<JSONObject>> {
  /**
   * Collecting re-runs the upstream flow for each collector; the second flow is only passed
   * through to the collector, which never reads it.
   */
  public override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>): Unit
      = this.unsafeTransformInlined.collect(AsHttpDataGsonCollector<String>(collector, asHttpDataGsonInlined))
}
