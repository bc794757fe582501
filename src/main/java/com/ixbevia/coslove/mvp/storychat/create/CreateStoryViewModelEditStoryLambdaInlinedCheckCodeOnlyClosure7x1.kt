package com.ixbevia.coslove.mvp.storychat.create

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the data of each successful response (code 0 or message "成功"), otherwise throws IllegalArgumentException.
 */
class CreateStoryViewModelEditStoryLambdaInlinedCheckCodeOnlyClosure7x1(
    private val unsafeTransformInlined: Flow<BaseHttpData<JSONObject>>
) : Flow<JSONObject?> {
  /**
   * Each collect subscribes upstream again; a failed response ends the flow with the exception
   * thrown by the collector.
   */
  public override suspend fun collect(collector: FlowCollector<JSONObject?>): Unit
      = this.unsafeTransformInlined.collect(CheckCodeOnlyCollector<BaseHttpData<JSONObject>>(collector))
}
