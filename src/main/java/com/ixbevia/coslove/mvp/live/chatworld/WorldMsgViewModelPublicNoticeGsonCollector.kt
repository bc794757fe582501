/*
 * Same conversion as the fastjson-first collector, with the order flipped: Gson parses each JSON
 * string into BaseHttpData<JSONObject>, and only if Gson throws does fastjson rebuild code, msg,
 * serverTime and data by hand. The result is emitted once to the wrapped collector.
 */
package com.ixbevia.coslove.mvp.live.chatworld

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal  class WorldMsgViewModelPublicNoticeGsonCollector<T> (
    private val collector: FlowCollector<BaseHttpData<JSONObject>>,
    private val flow:Flow<T>
):FlowCollector<T>{
     override suspend fun emit(value: T) {
         value as String

         //先用gson解析，失败再用fastjson
         val gson = runCatching {
             val type = TypeToken.getParameterized(
                 BaseHttpData::class.java,
                 JSONObject::class.java
             ).type
             GsonUtil.getGson().fromJson<BaseHttpData<JSONObject>>(value, type)
         }.getOrElse {
             val data = BaseHttpData<JSONObject>()
             val json = JSON.parseObject(value)
             data.code = json.getIntValue("code")
             data.msg = json.getString("msg")
             data.serverTime = json.getLongValue("serverTime")
             data.data = JSON.parseObject(json.getString("data"), JSONObject::class.java)
             data
         }

         collector.emit(gson)
     }
 }
