/*
 * Does the same conversion as AutoVoiceFastJsonCollector with the parsers swapped: Gson is tried
 * first, and fastjson reads the string only when Gson throws.
 */
package com.ixbevia.coslove.mvp.storychat.chat

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**of [kotlinx.coroutines.flow.unsafeTransform]*/
class AutoVoiceGsonCollector(private val unsafeFlow: FlowCollector<BaseHttpData<JSONObject>>, asHttpDataGson: Flow<*>):
        FlowCollector<String> {
    override suspend fun emit(value: String) {
        val data = kotlin.runCatching {
            // Builds the runtime type BaseHttpData<JSONObject> so Gson knows the generic payload
            // type, which the erased class alone would not give.
            val type = TypeToken.getParameterized(BaseHttpData::class.java, JSONObject::class.java).type
            GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(value,type)
        }.getOrElse {
            BaseHttpData<JSONObject>().apply {
                val obj = JSON.parseObject(value)
                // Missing code or serverTime fields read as 0 here instead of failing.
                this.code = obj.getIntValue("code")
                this.msg = obj.getString("msg")
                this.serverTime = obj.getLongValue("serverTime")
                val dataJson = obj.getString("data")
                this.data = JSON.parseObject(dataJson,JSONObject::class.java)
            }
        }

        unsafeFlow.emit(data)
    }
}
