/*
 * Maps each raw JSON string from the source to a response object and emits it downstream. Gson
 * parses the whole text against a parameterized type, and fastjson reads the fields one by one
 * only if Gson throws.
 */
package com.ixbevia.coslove.mvp.chatlist

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ClearLiveMsgHttpDataGsonCollector(
    private val collector: FlowCollector<BaseHttpData<String>>,
    private val flow: Flow<String>,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Parse with Gson first, fall back to fastjson field by field
        collector.emit(value.runCatching {
            // The type argument keeps data as String, which a raw BaseHttpData class would not
            // express to Gson.
            GsonUtil.gson.fromJson<BaseHttpData<String>>(
                this,
                TypeToken.getParameterized(
                    BaseHttpData::class.java,
                    String::class.java
                ).type
            )
        }.getOrElse {
            // A fresh object is filled field by field, and failures here are not caught.
            BaseHttpData<String>()
                .apply {
                    val jObject = JSON.parseObject(value)
                    code = jObject.getIntValue("code")
                    msg = jObject.getString("msg")
                    serverTime = jObject.getLongValue("serverTime")
                    data = JSON.parseObject(jObject.getString("data"), String::class.java)
                }
        })
    }

}
