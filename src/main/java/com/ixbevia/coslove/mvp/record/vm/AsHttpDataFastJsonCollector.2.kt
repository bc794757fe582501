/*
 * Turns each raw response string into a BaseHttpData wrapping a JSONObject and passes it to the
 * downstream collector. FastJson is tried first, and Gson is used only if that throws.
 */
package com.ixbevia.coslove.mvp.record.vm

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AsHttpDataFastJsonCollector(
    private val downstream: FlowCollector<BaseHttpData<JSONObject>>,
    private val source: Flow<String>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        //优先用 FastJson 解析，失败时回退到 Gson
        var data: BaseHttpData<JSONObject>
        try {
            val json = JSON.parseObject(value)
            data = BaseHttpData<JSONObject>().apply {
                // getIntValue and getLongValue return 0 for an absent key, so a reply without code
                // or serverTime still builds an object.
                this.code = json.getIntValue("code")
                this.msg = json.getString("msg")
                this.serverTime = json.getLongValue("serverTime")
                this.data = JSON.parseObject(json.getString("data"), JSONObject::class.java)
            }
        }catch (e: Throwable){
            // This path runs on any Throwable from the FastJson path. If Gson also fails, its
            // exception escapes emit to the caller.
            val type = TypeToken.getParameterized(BaseHttpData::class.java, JSONObject::class.java).type
            data = GsonUtil.gson.fromJson(value, type)
        }
        return downstream.emit(data)
    }
}
