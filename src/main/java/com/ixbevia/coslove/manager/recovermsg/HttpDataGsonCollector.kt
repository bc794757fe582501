/*
 * Converts each raw response string into a BaseHttpData<JSONObject> for the downstream collector,
 * preferring Gson with a generic type from TypeToken and falling back to reading the fields with
 * fastjson.
 */
package com.ixbevia.coslove.manager.recovermsg

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Parses with Gson first and falls back to fastjson when that fails.
 */
class HttpDataGsonCollector(
  private val downstream: FlowCollector<BaseHttpData<JSONObject>>,
  private val asHttpDataGson: Flow<*>,
) :
  FlowCollector<String> {
  override suspend fun emit(value: String) {
    val result = value.runCatching {
      // getParameterized keeps the JSONObject type argument, which a plain class literal would
      // lose to erasure.
      GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(
        this, TypeToken.getParameterized(
          BaseHttpData::class.java, JSONObject::class.java
        ).type
      )
    }
    val httpData = if (result.isFailure) {
      val data = BaseHttpData<JSONObject>()
      // This fallback runs outside runCatching, so a fastjson exception here reaches the
      // collector.
      val obj = JSON.parseObject(value)
      data.code = obj.getIntValue("code")
      data.msg = obj.getString("msg")
      data.serverTime = obj.getLongValue("serverTime")
      data.data = JSON.parseObject(obj.getString("data"), JSONObject::class.java)
      data
    } else {
      result.getOrThrow()
    }
    downstream.emit(httpData)
  }
}
