/*
 * Gates parsed responses on success. A response passes when code is 0 or msg equals "成功", and its
 * data is then forwarded. Otherwise an IllegalArgumentException carrying msg is thrown, which ends
 * the flow. Both collectors apply this same rule; one emits a nullable JSONObject and the other
 * declares a non-null downstream.
 */
package com.ixbevia.coslove.mvp.storychat.create

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emit: emit(it.data)<br>
 * Throw: throw IllegalArgumentException(it.msg)
 */
class CheckCodeOnlyCollector<in T>(
    private val downstream: FlowCollector<JSONObject?>
) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    val it = value as BaseHttpData<JSONObject>
    // Either condition is enough: code 5 with msg "成功" passes, and code 0 with any msg passes.
    if (it.code == 0  || it.msg == "成功") {
      val data: JSONObject? = it.data
      downstream.emit(data)
    } else {
      throw IllegalArgumentException(if(it.msg == "成功")"" else it.msg)
    }
  }
}

/**
 * Flow收集器：检查HTTP响应码，code为0或msg为"成功"时提取data，否则抛出异常
 */
class CheckCodeOnlyNonNullCollector<T>(
    private val downstream: FlowCollector<JSONObject>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val httpData = value as BaseHttpData<JSONObject>
        // This is the exact negation of the other collector's test, so both accept and reject the
        // same responses.
        if (httpData.code != 0 && httpData.msg != "成功") {
            throw IllegalArgumentException(if (httpData.msg == "成功") "" else httpData.msg)
        }
        downstream.emit(httpData.data)
    }
}
