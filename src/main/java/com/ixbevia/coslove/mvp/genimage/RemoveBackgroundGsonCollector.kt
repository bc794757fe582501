/*
 * Converts each raw JSON string from upstream into a BaseHttpData wrapper, trying Gson first and
 * falling back to a field-by-field fastjson parse.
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

public class RemoveBackgroundGsonCollector(
    private val downstream: FlowCollector<BaseHttpData<JSONObject>>,
    private val source: Flow<*>,
) : FlowCollector<Any?> {
  public override suspend fun emit(`value`: Any?) {
    `value` as String
    val json: String = `value`
    downstream.emit(runCatching {
        // getParameterized builds the BaseHttpData<JSONObject> type at runtime, so Gson still
        // knows the type argument that erasure would drop.
        val type: Type = TypeToken.getParameterized(BaseHttpData::class.java, JSONObject::class.java).type
        GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(json, type) as BaseHttpData<JSONObject>
    }.getOrElse {
        // Runs only when Gson throws; absent code or serverTime read as 0, and any exception from
        // this second pass is not caught and ends the flow.
        BaseHttpData<JSONObject>().apply {
          val jsonObject = JSON.parseObject(json)
          this.code = jsonObject.getIntValue("code")
          this.msg = jsonObject.getString("msg")
          this.serverTime = jsonObject.getLongValue("serverTime")
          this.data = JSON.parseObject(jsonObject.getString("data"), JSONObject::class.java)
        }
    } as BaseHttpData<JSONObject>)
  }
}
