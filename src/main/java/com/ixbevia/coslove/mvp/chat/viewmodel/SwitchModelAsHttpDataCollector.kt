/*
 * Parses each JSON string from upstream into a BaseHttpData<String> and emits it downstream,
 * trying Gson first and falling back to fastjson field reads when Gson throws.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SwitchModelAsHttpDataCollector(
    private val collector: FlowCollector<BaseHttpData<String>>,
    private val thisAsHttpDataGson: Flow<String>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        return collector.emit(
            try {
                // The parameterized type token tells Gson that the generic data field is a String,
                // so data is not left as an untyped value.
                GsonUtil.getGson().fromJson(
                    value,
                    TypeToken.getParameterized(BaseHttpData::class.java, String::class.java).type
                )
            } catch (e: Throwable) {
                // Gson could not parse the payload, so the fields are read one by one with fastjson
                BaseHttpData<String>().apply {
                    // This fallback is not guarded, so a string fastjson cannot parse as an object
                    // throws out of emit.
                    val json = JSON.parseObject(value)
                    // getIntValue and getLongValue give 0 for a missing key, so a payload without
                    // code is treated as code 0 downstream.
                    code = json.getIntValue("code")
                    msg = json.getString("msg")
                    serverTime = json.getLongValue("serverTime")
                    // The data field is read as text and then parsed once more as a String, so the
                    // field's content is decoded a second time.
                    val data: String? = JSON.parseObject(json.getString("data"), String::class.java)
                    this.data = data
                }
            }
        )
    }
}
