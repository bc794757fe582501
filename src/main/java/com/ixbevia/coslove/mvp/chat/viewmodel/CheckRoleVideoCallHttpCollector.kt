/*
 * Turns one raw response string into BaseHttpData<JSONObject> for the video-call check. Gson
 * parsing runs first. If it throws, FastJSON parses the string and the fields are copied by hand,
 * and the result then goes downstream.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 先用 Gson 解析为 BaseHttpData<JSONObject>, 若失败则回退到 FastJSON 手工字段拷贝.
 */
class CheckRoleVideoCallHttpCollector(private val downstream: FlowCollector<BaseHttpData<JSONObject>>,
    private val asHttpDataGson: Flow<String>) : FlowCollector<String> {
  override suspend fun emit(value: String) {
      val returnedValue = runCatching {
          // The parameterized type tells Gson at runtime to build the data field as a JSONObject.
          val type = TypeToken.getParameterized(BaseHttpData::class.java, JSONObject::class.java).type
          GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(value, type)
      }.getOrElse {
         BaseHttpData<JSONObject>().apply {
              val obj = JSON.parseObject(value)
              // FastJSON's getIntValue and getLongValue return 0 for missing keys, so a body
              // without "code" yields code 0.
              code = obj.getIntValue("code")
              msg = obj.getString("msg")
              serverTime = obj.getLongValue("serverTime")
              // data is read back as a string and parsed again, so {"data":{"a":1}} becomes a
              // JSONObject holding key a.
              data = JSON.parseObject(obj.getString("data"), JSONObject::class.java)
          }
      }

      downstream.emit(returnedValue)
  }
}
