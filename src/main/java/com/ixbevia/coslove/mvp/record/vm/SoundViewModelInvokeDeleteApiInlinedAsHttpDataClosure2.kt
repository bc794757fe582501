/*
 * Performs the same lazy string-to-BaseHttpData conversion with the parsers in the opposite order:
 * collecting subscribes to source and forwards exactly one parsed value per string, in order.
 */
package com.ixbevia.coslove.mvp.record.vm

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Parses each JSON string with Gson first, falling back to fastjson on failure.
class SoundViewModelInvokeDeleteApiInlinedAsHttpDataClosure2(
    private val source: Flow<String>,
    private val sourceGson: Flow<BaseHttpData<JSONObject>>
) : Flow<BaseHttpData<JSONObject>> {


    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        source.collect(object : FlowCollector<String> {

            override suspend fun emit(value: String) {
                val data = runCatching {
                    // Gson returns null rather than throwing for an empty string, and that null is
                    // emitted without trying fastjson.
                    return@runCatching GsonUtil.getGson()
                        .fromJson<BaseHttpData<JSONObject>>(
                            value,
                            TypeToken.getParameterized(BaseHttpData::class.java, JSONObject::class.java).type
                        )
                }.getOrElse {
                    // Reached only when Gson throws; the data field is read as a string and
                    // reparsed into its own JSONObject.
                    val parsed = BaseHttpData<JSONObject>()
                    val obj = JSON.parseObject(value)
                    parsed.code = obj.getIntValue("code")
                    parsed.msg = obj.getString("msg")
                    parsed.serverTime = obj.getLongValue("serverTime")
                    parsed.data = JSON.parseObject(obj.getString("data"), JSONObject::class.java)
                    // A fastjson exception in this fallback has no further handler and escapes
                    // from collect.
                    return@getOrElse parsed
                }
                collector.emit(data)
            }

        })

    }

}
