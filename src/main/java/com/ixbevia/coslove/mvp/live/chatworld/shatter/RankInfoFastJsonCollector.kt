/*
 * Turns each raw response string into a BaseHttpData holding a JSON array and forwards it
 * downstream. Fastjson is tried first, copying code, msg, serverTime and data one by one; if
 * anything in that path throws, the same string is parsed again with the shared Gson instance.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RankInfoFastJsonCollector<T>(
    private val downstream: FlowCollector<BaseHttpData<JSONArray>?>,
    private val source: Flow<String>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val it = value as String
        val httpData: BaseHttpData<JSONArray>? = try {
            //fastjson
            val data: BaseHttpData<JSONArray> = BaseHttpData()
            val json: JSONObject = JSON.parseObject(it)
            data.code = json.getIntValue("code")
            data.msg = json.getString("msg")
            data.serverTime = json.getLongValue("serverTime")
            data.data = JSON.parseObject(json.getString("data"), JSONArray::class.java)
            data
        } catch (e: Throwable) {
            //gson
            val  type = TypeToken.getParameterized(BaseHttpData::class.java, JSONArray::class.java).type
            // Errors from this fallback are not caught and reach the flow's collector.
            GsonUtil.gson.fromJson(it,type)
        }
        downstream.emit(httpData)
    }
}
