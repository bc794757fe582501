/*
 * Does the same conversion as the fastjson-first collector, in the reverse order. Gson reads the
 * whole string into BaseHttpData<JSONObject>, and only if that throws does fastjson parse it field
 * by field. Either result goes downstream once per string.
 */
package com.ixbevia.coslove.manager.recovermsg

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StartToRecoverLiveChatGsonCollector(private val downstream:
    FlowCollector<BaseHttpData<JSONObject>>, private val source: Flow<String>): FlowCollector<String> {
  public override suspend fun emit(`value`: String) {
    // Despite its name, this value is the Result of the Gson attempt, not a Gson instance.
    val gson = runCatching<BaseHttpData<JSONObject>> {
      val type = TypeToken.getParameterized(BaseHttpData::class.java, JSONObject::class.java).type
      val gson = GsonUtil.getGson()
      return@runCatching gson.fromJson<BaseHttpData<JSONObject>>(value, type)
    }
    val result: BaseHttpData<JSONObject>
    if(gson.isSuccess) {
      // getOrThrow cannot throw here, because isSuccess was checked just above.
      val response = gson.getOrThrow()
      result = response
    }
 else {
      // Falls back to fastjson when Gson parsing fails
      val response = BaseHttpData<JSONObject>()
      // This fallback is not wrapped, so if fastjson also fails, the exception leaves emit and
      // nothing is sent downstream.
      val parsed = JSON.parseObject(value)
      response.code = parsed.getIntValue("code")
      response.msg = parsed.getString("msg")
      response.serverTime = parsed.getLongValue("serverTime")
      response.data = JSON.parseObject(parsed.getString("data"), JSONObject::class.java)
      result = response
    }
    downstream.emit(result)
  }
}
