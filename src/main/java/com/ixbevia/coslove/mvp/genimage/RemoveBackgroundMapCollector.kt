/*
 * Reads the url field of each data object and passes it to the callback, then emits Unit, so
 * downstream sees one signal per object.
 */
package com.ixbevia.coslove.mvp.genimage

import com.alibaba.fastjson.JSONObject
import kotlinx.coroutines.flow.FlowCollector

public class RemoveBackgroundMapCollector(
    private val downstream: FlowCollector<Unit>,
    private val callBack: (String?) -> Unit,
) : FlowCollector<Any?> {
  public override suspend fun emit(`value`: Any?) {
    val it: JSONObject = `value` as JSONObject
    callBack.invoke(it.getString("url"))
    downstream.emit(Unit)
  }
}
