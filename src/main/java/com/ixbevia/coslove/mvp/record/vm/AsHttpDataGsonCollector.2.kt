/*
 * Does the same job as the FastJson collector with the order swapped: each string goes to Gson
 * first. FastJson is used only if Gson throws, and then code, msg, serverTime and data are copied
 * field by field.
 */
package com.ixbevia.coslove.mvp.record.vm

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AsHttpDataGsonCollector(
    private val downstream: FlowCollector<BaseHttpData<JSONObject>>,
    private val source: Flow<String>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        //优先用 Gson 解析，失败时回退到 FastJson
        var data: BaseHttpData<JSONObject>
        try {
            // The parameterized type keeps the JSONObject type argument, so Gson knows what to
            // build for the inner data.
            val type = TypeToken.getParameterized(BaseHttpData::class.java, JSONObject::class.java).type
            data = GsonUtil.gson.fromJson(value, type)
        } catch (e: Throwable) {
            // Reached only after Gson has thrown. A failure here propagates out of emit.
            val json = JSON.parseObject(value)
            data = BaseHttpData<JSONObject>().apply {
                this.code = json.getIntValue("code")
                this.msg = json.getString("msg")
                this.serverTime = json.getLongValue("serverTime")
                this.data = JSON.parseObject(json.getString("data"), JSONObject::class.java)
            }
        }
        return downstream.emit(data)
    }
}
