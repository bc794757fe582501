package com.ixbevia.coslove.mvp.genimage

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Parses each JSON string of the upstream flow with fastjson, falling back to Gson on failure.
 */
public class CreateAIImageVMRemoveBackgroundInlinedAsHttpDataClosure(
    private val upstream: Flow<*>,
    private val source: Flow<*>,
) : Flow<BaseHttpData<JSONObject>> {
  /**
   * Each collect starts a new collection of upstream, with its own collector instance.
   */
  public override suspend fun collect(
    collector: FlowCollector<BaseHttpData<JSONObject>>,
  ) {
    // The source flow is only handed on to the collector and is never collected itself.
    upstream.collect(RemoveBackgroundFastJsonCollector(collector, source))
  }
}
