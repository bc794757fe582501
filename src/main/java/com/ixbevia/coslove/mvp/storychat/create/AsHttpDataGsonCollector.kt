/*
 * Converts each upstream JSON string into a BaseHttpData<JSONObject> and emits it downstream. Gson
 * is tried first, using a parameterized type. If Gson throws, fastjson reads code, msg, serverTime
 * and data by hand. The fastjson collector beside it uses the same steps in the opposite order.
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
 * Parses the JSON string with Gson, falls back to fastjson on failure, and emits the result.
 */
class AsHttpDataGsonCollector<in T>(
    private val downstream: FlowCollector<BaseHttpData<JSONObject>>,
    private val asHttpDataGsonInlined: Flow<String>
) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    val json = value as String
    val asHttpDataGson = runCatching {
      // getParameterized builds BaseHttpData<JSONObject> as a full generic type, so Gson fills
      // data as a JSONObject and not as an erased generic object.
      val type: Type = TypeToken.getParameterized(BaseHttpData::class.java, JSONObject::class.java).type
      GsonUtil.getGson().fromJson<BaseHttpData<JSONObject>>(json, type)
    }.getOrElse {
      // An exception thrown in this fallback is not caught, so it ends the flow with that error.
      val data = BaseHttpData<JSONObject>()
      val obj = JSON.parseObject(json)
      data.code = obj.getIntValue("code")
      data.msg = obj.getString("msg")
      data.serverTime = obj.getLongValue("serverTime")
      data.data = JSON.parseObject(obj.getString("data"), JSONObject::class.java)
      data
    }
    downstream.emit(asHttpDataGson)
  }
}
