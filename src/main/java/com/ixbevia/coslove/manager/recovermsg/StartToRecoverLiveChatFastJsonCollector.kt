/*
 * Parses each raw response string into BaseHttpData<JSONObject>. It tries fastjson field by field
 * first, and if any step throws, it reparses the whole string with Gson. At most one object
 * reaches downstream per string.
 */
package com.ixbevia.coslove.manager.recovermsg

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StartToRecoverLiveChatFastJsonCollector(private val downstream:
    FlowCollector<BaseHttpData<JSONObject>>, private val source: Flow<String>): FlowCollector<String> {
  public override suspend fun emit(`value`: String) {
    val result = runCatching<BaseHttpData<JSONObject>> {
      val response = BaseHttpData<JSONObject>()
      val parsed = JSON.parseObject(value)
      // If code or serverTime is missing, it becomes 0 through the Value getters, while a missing
      // msg stays null.
      response.code = parsed.getIntValue("code")
      response.msg = parsed.getString("msg")
      response.serverTime = parsed.getLongValue("serverTime")
      // Data is read back as text and parsed again, so an embedded object and a JSON string that
      // holds an object both give a JSONObject.
      response.data = JSON.parseObject(parsed.getString("data"), JSONObject::class.java)
      return@runCatching response
    }
    // Falls back to Gson when fastjson parsing fails
    val obj = result.getOrElse {
      // Gson errors are not caught, so a string that neither library can read makes emit throw and
      // nothing goes downstream.
      val type = TypeToken.getParameterized(BaseHttpData::class.java, JSONObject::class.java).type
      val gson = GsonUtil.getGson()
      return@getOrElse gson.fromJson<BaseHttpData<JSONObject>>(value, type)
    }
    downstream.emit(obj)
  }
}
