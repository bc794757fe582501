/*
 * Turns each raw JSON string from an upstream flow into a BaseHttpData holding one CapsuleComment
 * and forwards it downstream, in the order the strings arrive.
 */
package com.ixbevia.coslove.mvp.storychat.detail

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.bean.CapsuleComment
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class QueryCommentGsonCollector(
  private val collector: FlowCollector<BaseHttpData<CapsuleComment>>,
  private val asHttpDataGson: Flow<*>
)
  : FlowCollector<String> {
  
  // Parses with Gson first and falls back to fastjson on failure.
  override suspend fun emit(value: String) {
    // An exception from Gson, such as malformed JSON or a type mismatch, switches to the fastjson
    // path; an exception there is not caught and leaves emit.
    val httpData = runCatching {
      val type = TypeToken.getParameterized(BaseHttpData::class.java, CapsuleComment::class.java)
        .type
      GsonUtil.gson.fromJson<BaseHttpData<CapsuleComment>>(value, type)
    }.getOrElse {
      BaseHttpData<CapsuleComment>().apply {
        val jsonObject = JSON.parseObject(value)
        // With fastjson, a missing code or serverTime key reads as 0, while a missing msg reads as
        // null.
        code = jsonObject.getIntValue("code")
        msg = jsonObject.getString("msg")
        serverTime = jsonObject.getLongValue("serverTime")
        data = JSON.parseObject(
          jsonObject.getString("data"), CapsuleComment::class.java
        )
      }
    }
    collector.emit(httpData)
  }
}
