/*
 * Receives raw response strings and emits one BaseHttpData<JSONObject> per string, reading each
 * field explicitly rather than through reflection on the first attempt.
 */
package com.ixbevia.coslove.mvp.capsule.comm

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Parses with fastjson first and falls back to Gson when that fails.
class CreateCommentWithImageAsHttpDataFastJsonCollector(private val collector: FlowCollector<BaseHttpData<JSONObject>>, private val httpDataFlow: Flow<String>) : FlowCollector<String> {
  override suspend fun emit(value: String) {
    runCatching {
      BaseHttpData<JSONObject>().apply {
        JSON.parseObject(value).let {
          // getIntValue and getLongValue give 0 for missing keys, so a body without code reads as
          // code 0.
          code = it.getIntValue("code")
          msg = it.getString("msg")
          serverTime = it.getLongValue("serverTime")
          // The data field is turned back into text and parsed again into its own JSONObject.
          data = JSON.parseObject(it.getString("data"), JSONObject::class.java)
        }
      }
    }.onSuccess {
      collector.emit(it)
    }.onFailure {
      val type = TypeToken.getParameterized(BaseHttpData::class.java, JSONObject::class.java).type
      // Exceptions from this second parse are not caught and end the collection.
      collector.emit(GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(value, type))
    }
  }
}
