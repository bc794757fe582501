/*
 * Wraps a downstream collector and turns each emitted JSON string into a BaseHttpData<JSONObject>,
 * trying fastjson first and Gson only if that attempt throws. Each upstream value yields one
 * downstream emit, unless Gson also throws, in which case the exception leaves emit.
 */
package com.ixbevia.coslove.mvp.live.chatworld

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal  class WorldMsgViewModelPublicNoticeFastJsonCollector<T> (
    private val collector: FlowCollector<BaseHttpData<JSONObject>>,
    private val flow:Flow<T>
):FlowCollector<T>{
     override suspend fun emit(value: T) {
         // The value must be a String at runtime; any other type throws ClassCastException here,
         // outside the fallback.
         value as String

         //先用fastjson解析，失败再用gson
         val gsonData: BaseHttpData<JSONObject>? = runCatching {
             val json: JSONObject? = com.alibaba.fastjson.JSON.parseObject(value)
             val gsonJSON = BaseHttpData<JSONObject>().apply {
                 // If parseObject returned null, this !! throws inside runCatching and routes to
                 // Gson; a missing code or serverTime reads as 0.
                 code = json!!.getIntValue("code")
                 msg = json.getString("msg")
                 serverTime = json.getLongValue("serverTime")
                 data = com.alibaba.fastjson.JSON.parseObject(
                     json.getString("data"),
                     JSONObject::class.java
                 )
             }
             gsonJSON
         }.getOrNull()

         val gson = if (gsonData != null) gsonData else {
             val type = TypeToken.getParameterized(
                 BaseHttpData::class.java,
                 JSONObject::class.java
             ).type
             GsonUtil.getGson().fromJson<BaseHttpData<JSONObject>>(value, type)
         }

         collector.emit(gson)
     }
 }
