/*
 * Turns each raw response string into a BaseHttpData<String> and forwards it downstream, building
 * the envelope with fastjson first and re-parsing the whole string with Gson if any step of that
 * throws.
 */
package com.ixbevia.coslove.mvp.capsule.comm

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DeleteCommentAsHttpData1Collector(
    private val downstream: FlowCollector<BaseHttpData<String>>,
    private val fastJsonSource: Flow<BaseHttpData<String>>,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        var httpData: BaseHttpData<String>
        try {
            // The envelope is filled field by field; code and serverTime default to 0 when their
            // keys are missing, because getIntValue and getLongValue return 0 then.
            val response = BaseHttpData<String>()
            val resultObj: JSONObject = JSON.parseObject(value)
            response.setCode(resultObj.getIntValue("code"))
            response.setMsg(resultObj.getString("msg"))
            response.setServerTime(resultObj.getLongValue("serverTime"))
            response.setData(JSON.parseObject(resultObj.getString("data"), String::class.java))
            httpData = response
        } catch (e: Throwable) {
            // fastjson failed, parse the whole response with Gson instead
            val type: Type = TypeToken.getParameterized(BaseHttpData::class.java, String::class.java).type
            val parsed: Any = GsonUtil.gson.fromJson(value, type)
            httpData = parsed as BaseHttpData<String>
        }

        // A Gson failure in the fallback is not caught, so it leaves emit and ends the upstream
        // collection.
        this.downstream.emit(httpData)
    }
}
