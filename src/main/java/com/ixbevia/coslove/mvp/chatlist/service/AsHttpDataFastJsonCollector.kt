package com.ixbevia.coslove.mvp.chatlist.service

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns each raw response string into a BaseHttpData<JSONObject> for the downstream collector.
 * fastjson is tried first and Gson is the fallback.
 */
class AsHttpDataFastJsonCollector(
    private val unsafeFlow: FlowCollector<BaseHttpData<JSONObject>>,
    private val asHttpDataFastJson: Flow<String>
) :
    FlowCollector<String> {


    override suspend fun emit(value: String)  {
            // Parse with fastjson first, fall back to Gson if that fails
            val  result = try{
                BaseHttpData<JSONObject>().also {
                    val responseRoot =  JSON.parseObject(  value )
                    // A missing "code" or "serverTime" key reads as 0 and does not throw.
                    it.code = responseRoot.getIntValue("code")
                    it.msg = responseRoot.getString("msg")
                    it.serverTime = responseRoot.getLongValue("serverTime")
                    val data = responseRoot.getString("data")
                    it.data = JSON.parseObject(data, JSONObject::class.java)
                }

            } catch(e: Throwable) {
                val type = TypeToken.getParameterized(
                    BaseHttpData::class.java, JSONObject ::class.java)?.type
                GsonUtil.getGson().fromJson<BaseHttpData<JSONObject>>(value, type)
            }


            // This emit sits outside the try, so a downstream exception is never caught and never
            // triggers a re-parse.
            unsafeFlow.emit(result)

    }

}
