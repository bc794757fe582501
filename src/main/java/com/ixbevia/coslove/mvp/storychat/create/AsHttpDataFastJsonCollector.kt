/*
 * Converts each upstream JSON string into a BaseHttpData<JSONObject> and emits it to the
 * downstream collector. fastjson reads the envelope field by field. If any step of that throws,
 * the whole string is parsed again by Gson as the parameterized type. The Gson collector beside it
 * uses the same two parsers in reverse order.
 */
package com.ixbevia.coslove.mvp.storychat.create

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Parses the JSON string with fastjson, falls back to Gson on failure, and emits the result.
 */
class AsHttpDataFastJsonCollector<in T>(
    private val downstream: FlowCollector<BaseHttpData<JSONObject>>,
    private val asHttpDataFastJsonInlined: Flow<String>
) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    // The cast requires every upstream value to be a String; any other value throws
    // ClassCastException before either parser runs.
    val json = value as String
    val asHttpDataFastJson = runCatching {
      val data = BaseHttpData<JSONObject>()
      val obj = JSON.parseObject(json)
      data.code = obj.getIntValue("code")
      data.msg = obj.getString("msg")
      data.serverTime = obj.getLongValue("serverTime")
      // The data field is taken as text and parsed a second time, so the nested object ends up as
      // a JSONObject.
      data.data = JSON.parseObject(obj.getString("data"), JSONObject::class.java)
      data
    }.getOrElse {
      // Only failures of the fastjson block reach here; an exception thrown by Gson is not caught
      // and propagates to the collecting coroutine.
      val type: Type = TypeToken.getParameterized(BaseHttpData::class.java, JSONObject::class.java).type
      GsonUtil.getGson().fromJson<BaseHttpData<JSONObject>>(json, type)
    }
    downstream.emit(asHttpDataFastJson)
  }
}
