/*
 * Parses each raw response string into a BaseHttpData with a JSONObject payload and emits one
 * result downstream per string. Gson is tried first, and fastjson builds the result field by field
 * if Gson throws.
 */
package com.ixbevia.coslove.mvp.card

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DrawTenGsonHttpCollector(
    private val downstream: FlowCollector<BaseHttpData<JSONObject?>>,
    private val asHttpDataSource: Flow<String>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        downstream.emit(
            runCatching {
                // The parameterized token makes Gson read the data field as a JSONObject rather
                // than a raw BaseHttpData. Any exception thrown in this block moves to the
                // fastjson path.
                val type = TypeToken.getParameterized(BaseHttpData::class.java,JSONObject::class.java).type
                GsonUtil.gson.fromJson<BaseHttpData<JSONObject?>>(
                    value,
                    type
                )

            }.getOrElse {
                // Gson failed, fall back to parsing the fields with fastjson
                val baseHttpData = BaseHttpData<JSONObject?>()
                // If this fallback parse throws too, nothing catches it, so the exception leaves
                // emit and ends the flow's collection.
                val parseObject = JSON.parseObject(value)
                // getIntValue and getLongValue give 0 for a missing key, so a body without "code"
                // reads as code 0.
                baseHttpData.code = parseObject.getIntValue("code")
                baseHttpData.msg = parseObject.getString("msg")
                baseHttpData.serverTime = parseObject.getLongValue("serverTime")
                baseHttpData.data = JSON.parseObject(parseObject.getString("data"),JSONObject::class.java)
                baseHttpData
            })
    }
}
