/*
 * Works like the fastjson collector with the order reversed. Each response string is parsed with
 * Gson into BaseHttpData of IntimacyInfo via a parameterized type. Only if that throws is it
 * rebuilt with fastjson field by field, and the result is emitted downstream.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.bean.IntimacyInfo
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class IntimacyGsonCollector<T>(
    private val unsafeFlow: FlowCollector<BaseHttpData<IntimacyInfo>>,
    private val asHttpDataGson: Flow<String>
) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        var data: BaseHttpData<IntimacyInfo>
        val body: String? = value as String?
        try {
            data = GsonUtil.getGson().fromJson<BaseHttpData<IntimacyInfo>>(
                body,
                TypeToken.getParameterized(
                    BaseHttpData::class.java,
                    IntimacyInfo::class.java
                ).getType()
            )
        } catch (ee: Throwable) {
            // The fallback fills a fresh object: code, msg and serverTime come from the top level,
            // and the data field's JSON text is parsed into IntimacyInfo. A failure here leaves
            // emit.
            data = BaseHttpData<IntimacyInfo>()
            val jsonObject = JSON.parseObject(body)
            data!!.setCode(jsonObject.getIntValue("code"))
            data!!.setMsg(jsonObject.getString("msg"))
            data!!.setServerTime(jsonObject.getLongValue("serverTime"))
            data!!.setData(JSON.parseObject(jsonObject.getString("data"), IntimacyInfo::class.java))
        }
        unsafeFlow.emit(data)
    }
}
