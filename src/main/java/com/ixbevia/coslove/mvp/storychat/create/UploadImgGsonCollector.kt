/*
 * Parses each raw response string into a BaseHttpData<JSONObject> and emits it downstream. It maps
 * the whole string with Gson first and rebuilds the fields by hand with fastjson only when Gson
 * throws.
 */
package com.ixbevia.coslove.mvp.storychat.create

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UploadImgGsonCollector(private val collector: FlowCollector<BaseHttpData<JSONObject>>, private val source: Flow<String>) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Parse with Gson first, fall back to fastjson if that fails
        val baseHttpData: BaseHttpData<JSONObject> = kotlin.runCatching {
            // The parameterized TypeToken lets Gson build data as a JSONObject rather than a plain
            // map; malformed JSON throws here and sends control to the fallback.
            GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(
                value,
                TypeToken.getParameterized(BaseHttpData::class.java, JSONObject::class.java).type
            )
        }.getOrElse {
            val baseHttpData2 = BaseHttpData<JSONObject>()
            val data = JSON.parseObject(value)
            // Missing code or serverTime keys read as 0 here; a fastjson failure in this fallback
            // is not caught and escapes emit to the flow's collector.
            baseHttpData2.code = data.getIntValue("code")
            baseHttpData2.msg = data.getString("msg")
            baseHttpData2.serverTime = data.getLongValue("serverTime")
            baseHttpData2.data = JSON.parseObject(data.getString("data"), JSONObject::class.java)
            baseHttpData2
        }
        collector.emit(baseHttpData)
    }

}
