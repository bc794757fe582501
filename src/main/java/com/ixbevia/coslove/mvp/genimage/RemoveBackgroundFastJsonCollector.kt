/*
 * Converts each raw JSON string from upstream into a BaseHttpData wrapper and forwards it, trying
 * fastjson first and Gson second.
 */
package com.ixbevia.coslove.mvp.genimage

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class RemoveBackgroundFastJsonCollector(
    private val downstream: FlowCollector<BaseHttpData<JSONObject>>,
    private val source: Flow<*>,
) : FlowCollector<Any?> {
  public override suspend fun emit(`value`: Any?) {
    `value` as String
    val json: String = `value`
    downstream.emit(runCatching {
        BaseHttpData<JSONObject>().apply {
          // Reads fields one by one; a missing code or serverTime comes back as 0 from getIntValue
          // or getLongValue rather than failing.
          val jsonObject = JSON.parseObject(json)
          this.code = jsonObject.getIntValue("code")
          this.msg = jsonObject.getString("msg")
          this.serverTime = jsonObject.getLongValue("serverTime")
          // Data is parsed again from its string form into a JSONObject.
          this.data = JSON.parseObject(jsonObject.getString("data"), JSONObject::class.java)
        }
    }.getOrElse {
        // Reached when the fastjson pass throws, for example on malformed text; the runtime type
        // lets Gson fill the generic data field, and a Gson error here is not caught and ends the
        // flow.
        val type: Type = TypeToken.getParameterized(BaseHttpData::class.java, JSONObject::class.java).type
        GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(json, type) as BaseHttpData<JSONObject>
    } as BaseHttpData<JSONObject>)
  }
}
