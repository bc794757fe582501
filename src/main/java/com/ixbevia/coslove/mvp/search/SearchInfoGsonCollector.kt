/*
 * Does the same job as the fastjson collector with the order reversed: each response string is
 * parsed by Gson into BaseHttpData<JSONObject>, and fastjson builds it field by field only when
 * Gson throws.
 */
package com.ixbevia.coslove.mvp.search

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SearchInfoGsonCollector(
    private val unsafeFlow: FlowCollector<BaseHttpData<JSONObject>>,
    private val asHttpDataGson: Flow<String>
) : FlowCollector<String> {

    @InternalCoroutinesApi
    override suspend fun emit(value: String) {
        // TypeToken.getParameterized builds the generic type BaseHttpData<JSONObject> at runtime,
        // because a class literal alone would lose the JSONObject type argument for Gson.
        unsafeFlow.emit(
            try {
                //使用Gson
                GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(
                    value, TypeToken.getParameterized(
                        BaseHttpData::class.java,
                        JSONObject::class.java
                    ).type
                )
            } catch (throwable: Throwable) {
                // Reached on any Gson failure; if fastjson also fails here, the exception
                // propagates out of emit to whoever collects the flow.
                BaseHttpData<JSONObject>().apply {
                    val jsonObject = JSON.parseObject(value)
                    this.code = jsonObject.getIntValue("code")
                    this.msg = jsonObject.getString("msg")
                    this.serverTime = jsonObject.getLongValue("serverTime")
                    this.data = JSON.parseObject(jsonObject.getString("data"), JSONObject::class.java)
                }
            }
        )
    }
}
