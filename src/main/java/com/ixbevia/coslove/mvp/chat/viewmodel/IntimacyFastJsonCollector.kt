/*
 * Turns each raw response string into a BaseHttpData holding IntimacyInfo and emits it downstream.
 * Parsing tries fastjson first, reading code, msg, serverTime and the nested data object field by
 * field. If any of those steps throws, the whole body is parsed again with Gson using a
 * parameterized type.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.bean.IntimacyInfo
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class IntimacyFastJsonCollector<T>(
    private val unsafeFlow: FlowCollector<BaseHttpData<IntimacyInfo>>,
    private val asHttpDataFastJson: Flow<String>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        var data: BaseHttpData<IntimacyInfo>
        val body: String? = value as String?
        try {
            data = BaseHttpData<IntimacyInfo>()
            val jsonObject = JSON.parseObject(body)
            data!!.setCode(jsonObject.getIntValue("code"))
            data!!.setMsg(jsonObject.getString("msg"))
            data!!.setServerTime(jsonObject.getLongValue("serverTime"))
            data!!.setData(JSON.parseObject(jsonObject.getString("data"), IntimacyInfo::class.java))
        } catch (jsonException: Throwable) {
            // Replaces the partly filled object, so nothing from the failed fastjson attempt
            // survives. An exception thrown here is not caught and leaves emit.
            data = GsonUtil.getGson().fromJson<BaseHttpData<IntimacyInfo>>(
                body,
                TypeToken.getParameterized(
                    BaseHttpData::class.java,
                    IntimacyInfo::class.java
                ).getType()
            )
        }
        unsafeFlow.emit(data)
    }
}
