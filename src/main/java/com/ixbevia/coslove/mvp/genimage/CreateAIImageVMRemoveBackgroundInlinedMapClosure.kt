/*
 * Turns a flow of data objects into a flow of Unit, handing each object's url to the callback
 * before signalling downstream.
 */
package com.ixbevia.coslove.mvp.genimage

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class CreateAIImageVMRemoveBackgroundInlinedMapClosure(
    private val upstream: Flow<*>,
    private val callBack: (String?) -> Unit,
) : Flow<Unit> {
  public override suspend fun collect(
    collector: FlowCollector<Unit>,
  ) {
    upstream.collect(RemoveBackgroundMapCollector(collector, callBack))
  }
}
