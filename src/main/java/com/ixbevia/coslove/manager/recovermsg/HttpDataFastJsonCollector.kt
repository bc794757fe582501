/*
 * Converts each raw response string into a BaseHttpData<JSONObject> and forwards it downstream,
 * reading the fields with fastjson and, on any exception, parsing the whole string with Gson
 * instead.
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
 * Parses with fastjson first and falls back to Gson when that fails.
 */
class HttpDataFastJsonCollector(
  private val downstream: FlowCollector<BaseHttpData<JSONObject>>,
  private val asHttpDataFastJson: Flow<*>,
) :
  FlowCollector<String> {
  override suspend fun emit(value: String) {
    val result = value.runCatching {
      val data = BaseHttpData<JSONObject>()
      val obj = JSON.parseObject(this)
      data.code = obj.getIntValue("code")
      data.msg = obj.getString("msg")
      data.serverTime = obj.getLongValue("serverTime")
      // The data field is read back as text and parsed again, so the stored payload is a fastjson
      // JSONObject.
      data.data = JSON.parseObject(obj.getString("data"), JSONObject::class.java)
      data
    }
    // The Gson attempt is not wrapped in runCatching, so a string that neither library accepts
    // throws to the collector.
    val httpData = if (result.isFailure) {
      val parameterizedType = TypeToken.getParameterized(
        BaseHttpData::class.java, JSONObject::class.java
      ).type
      GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(value, parameterizedType)
    } else {
      result.getOrThrow()
    }
    downstream.emit(httpData)
  }
}
