package com.ixbevia.coslove.mvp.genimage

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Parses each JSON string of the upstream flow with Gson, falling back to fastjson on failure.
 */
public class CreateAIImageVMRemoveBackgroundInlinedAsHttpDataClosure2(
    private val upstream: Flow<*>,
    private val source: Flow<*>,
) : Flow<BaseHttpData<JSONObject>> {
  public override suspend fun collect(
    collector: FlowCollector<BaseHttpData<JSONObject>>,
  ) {
    // The source flow is passed on unused, and upstream is collected once per collect.
    upstream.collect(RemoveBackgroundGsonCollector(collector, source))
  }
}
