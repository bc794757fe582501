/*
 * Turns each raw detail response string into a wrapped DynamicInfo result and emits it downstream.
 * Gson is tried first, and fastjson reads the fields one by one when Gson throws.
 */
package com.ixbevia.coslove.mvp.dynamic

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.DynamicInfo
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DynamicDetailGsonCollector(
    private val downstream: FlowCollector<BaseHttpData<DynamicInfo>>,
    private val source: Flow<*>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val data = runCatching {
            // The generic type is built at runtime because BaseHttpData<DynamicInfo> cannot be
            // written as a class literal under erasure.
            val type = TypeToken.getParameterized(BaseHttpData::class.java, DynamicInfo::class.java).type
            GsonUtil.getGson().fromJson<BaseHttpData<DynamicInfo>>(value, type)
        }.getOrElse {
            // Gson failed, fall back to fastjson field by field
            BaseHttpData<DynamicInfo>().apply {
                val jsonObject = JSON.parseObject(value)
                code = jsonObject.getIntValue("code")
                msg = jsonObject.getString("msg")
                serverTime = jsonObject.getLongValue("serverTime")
                // The data field is taken back as JSON text and parsed again as DynamicInfo; if
                // fastjson throws here too, the exception propagates out of emit.
                this.data = JSON.parseObject(jsonObject.getString("data"), DynamicInfo::class.java)
            }
        }

        downstream.emit(data)
    }
}
