/*
 * Turns a flow of raw response strings into BaseHttpData<JSONObject> values lazily: nothing is
 * read until collect is called, then each string from source is parsed and forwarded one for one,
 * in source order.
 */
package com.ixbevia.coslove.mvp.record.vm

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Parses each JSON string with fastjson first, falling back to Gson on failure.
class SoundViewModelInvokeDeleteApiInlinedAsHttpDataClosure(
    private val source: Flow<String>,
    private val sourceFastJson: Flow<BaseHttpData<JSONObject>>
) : Flow<BaseHttpData<JSONObject>> {


    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        source.collect(object : FlowCollector<String> {

            override suspend fun emit(value: String) {
                // Any throw in the fastjson block discards its partial result, and the Gson branch
                // reparses the same string from the start.
                val data = runCatching {
                    val parsed = BaseHttpData<JSONObject>()
                    val obj = JSON.parseObject(value)
                    // getIntValue and getLongValue give 0 for absent keys, so a missing code reads
                    // as 0.
                    parsed.code = obj.getIntValue("code")
                    parsed.msg = obj.getString("msg")
                    parsed.serverTime = obj.getLongValue("serverTime")
                    parsed.data = JSON.parseObject(obj.getString("data"), JSONObject::class.java)
                    return@runCatching parsed
                }.getOrElse {
                    // An exception thrown by Gson here is not caught and escapes from collect.
                    return@getOrElse GsonUtil.getGson()
                        .fromJson<BaseHttpData<JSONObject>>(
                            value,
                            TypeToken.getParameterized(BaseHttpData::class.java, JSONObject::class.java).type
                        )
                }

                collector.emit(data)
            }
        })

    }

}
