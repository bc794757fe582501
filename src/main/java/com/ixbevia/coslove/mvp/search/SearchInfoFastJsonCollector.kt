/*
 * Turns each raw response string into a BaseHttpData<JSONObject> and passes it to the downstream
 * collector. It parses with fastjson first and falls back to Gson when fastjson throws.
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

class SearchInfoFastJsonCollector(
    private val unsafeFlow: FlowCollector<BaseHttpData<JSONObject>>,
    private val asHttpDataFastJson: Flow<String>
) : FlowCollector<String> {

    @InternalCoroutinesApi
    override suspend fun emit(value: String) {
        unsafeFlow.emit(
            try {
                // Any exception here, including a value that is not a JSON object, sends the same
                // string to the Gson branch below; if Gson also throws, the exception leaves emit.
                // Only code, msg, serverTime and data are copied, and getIntValue and getLongValue
                // give 0 for a missing key.
                BaseHttpData<JSONObject>().apply {
                    val jsonObject = JSON.parseObject(value)
                    this.code = jsonObject.getIntValue("code")
                    this.msg = jsonObject.getString("msg")
                    this.serverTime = jsonObject.getLongValue("serverTime")
                    this.data = JSON.parseObject(jsonObject.getString("data"), JSONObject::class.java)
                }
            } catch (throwable: Throwable) {
                //使用Gson
                GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(
                    value, TypeToken.getParameterized(
                        BaseHttpData::class.java,
                        JSONObject::class.java
                    ).type
                )
            }
        )
    }
}
