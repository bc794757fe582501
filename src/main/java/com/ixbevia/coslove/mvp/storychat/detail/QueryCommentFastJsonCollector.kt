/*
 * Turns each raw JSON string from an upstream flow into a BaseHttpData holding one CapsuleComment
 * and hands it to the downstream collector, in the order the strings arrive.
 */
package com.ixbevia.coslove.mvp.storychat.detail

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.bean.CapsuleComment
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class QueryCommentFastJsonCollector(
  private val collector: FlowCollector<BaseHttpData<CapsuleComment>>,
  private val asHttpDataFastJson: Flow<*>
)
  : FlowCollector<String> {
  
  // Parses with fastjson first and falls back to Gson on failure.
  override suspend fun emit(value: String) {
    // Any exception while reading fields, such as malformed JSON or data that cannot bind to
    // CapsuleComment, drops the partly filled object and takes the Gson path; a Gson failure
    // propagates out of emit.
    val httpData = runCatching {
      BaseHttpData<CapsuleComment>().apply {
        val jsonObject = JSON.parseObject(value)
        code = jsonObject.getIntValue("code")
        msg = jsonObject.getString("msg")
        serverTime = jsonObject.getLongValue("serverTime")
        data = JSON.parseObject(
          jsonObject.getString("data"), CapsuleComment::class.java
        )
      }
    }.getOrElse {
      // TypeToken carries the full generic type so Gson binds data as CapsuleComment instead of a
      // map.
      val type = TypeToken.getParameterized(BaseHttpData::class.java, CapsuleComment::class.java)
        .type
      GsonUtil.gson.fromJson<BaseHttpData<CapsuleComment>>(value, type)
    }
    
    collector.emit(httpData)
  }
}
