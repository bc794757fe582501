/*
 * Converts each identity-list response string into BaseHttpData<JSONObject>, in the reverse order
 * of the video-call collector. FastJSON parsing with manual field copying comes first, and Gson is
 * the fallback. Exactly one parsed value is emitted downstream per string.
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
 * 先用 FastJSON 手工字段拷贝, 若失败则回退到 Gson 解析.
 */
class RequestIdentityListHttpCollector(private val downstream: FlowCollector<BaseHttpData<JSONObject>>,
    private val asHttpDataFastJson: Flow<String>) : FlowCollector<String> {
  override suspend fun emit(value: String) {
      // runCatching catches any exception thrown while parsing or reading fields, such as a body
      // that is not JSON.
      val httpData = runCatching {
          BaseHttpData<JSONObject>().apply {
              val obj = JSON.parseObject(value)
              code = obj.getIntValue("code")
              msg = obj.getString("msg")
              serverTime = obj.getLongValue("serverTime")
              // The data field is parsed again from its string form into a JSONObject.
              data = JSON.parseObject(obj.getString("data"), JSONObject::class.java)
          }
      }.getOrElse {
          // Gson needs the parameterized type to build data as a JSONObject. An exception here is
          // not caught and leaves emit.
          val type = TypeToken.getParameterized(BaseHttpData::class.java, JSONObject::class.java).type
          GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(value, type)
      }

      downstream.emit(httpData)
  }
}
