/*
 * Turns a flow of parsed responses into a flow of their data objects, checking and unwrapping each
 * element with RemoveBackgroundCheckCodeCollector.
 */
package com.ixbevia.coslove.mvp.genimage

import com.alibaba.fastjson.JSONObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class CreateAIImageVMRemoveBackgroundInlinedCheckCodeOnlyClosure(
    private val upstream: Flow<*>,
) : Flow<JSONObject> {
  public override suspend fun collect(
    collector: FlowCollector<JSONObject>,
  ) {
    upstream.collect(RemoveBackgroundCheckCodeCollector(collector))
  }
}
