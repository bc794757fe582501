/*
 * Receives raw response strings and emits one BaseHttpData<JSONObject> per string, using Gson
 * reflection first and explicit fastjson field reads as the fallback.
 */
package com.ixbevia.coslove.mvp.capsule.comm

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Parses with Gson first and falls back to fastjson when that fails.
class CreateCommentWithImageAsHttpDataGsonCollector(private val collector: FlowCollector<BaseHttpData<JSONObject>>, private val httpDataFlow: Flow<String>) : FlowCollector<String> {
  override suspend fun emit(value: String) {
    runCatching {
      // The parameterized type is rebuilt on every emit so Gson knows the data field holds a
      // JSONObject.
      val type = TypeToken.getParameterized(BaseHttpData::class.java, JSONObject::class.java).type
      GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(value, type)
    }.onSuccess {
      // Downstream exceptions here bypass the fallback because they occur after runCatching.
      collector.emit(it)
    }.onFailure {
      collector.emit(BaseHttpData<JSONObject>().apply {
        // A fastjson failure in the fallback is thrown out of emit uncaught.
        JSON.parseObject(value).let {
          code = it.getIntValue("code")
          msg = it.getString("msg")
          serverTime = it.getLongValue("serverTime")
          data = JSON.parseObject(it.getString("data"), JSONObject::class.java)
        }
      })
    }
  }
}
