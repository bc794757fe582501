/*
 * Parses each response string into BaseHttpData<TheaterResListBean>, first with one Gson call
 * using a parameterized type. If Gson throws, it falls back to FastJson, reading code, msg and
 * serverTime and decoding data separately. The result goes to the wrapped collector.
 */
package com.ixbevia.coslove.mvp.heartheater.viewmodel

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.bean.TheaterResListBean
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ResourceListGsonCollector(
    private val collector: FlowCollector<BaseHttpData<TheaterResListBean>>,
    private val gsonFlow: Flow<*>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val baseData = kotlin.runCatching {
            // TypeToken keeps the TheaterResListBean argument that erasure would drop, so data is
            // not left as a generic map.
            val type: Type = TypeToken.getParameterized(BaseHttpData::class.java, TheaterResListBean::class.java).getType()
            val gson = GsonUtil.getGson().fromJson<BaseHttpData<TheaterResListBean>>(value, type)
            gson
        }.getOrElse {
            val baseHttpData = BaseHttpData<TheaterResListBean>()
            val jsonObj = JSON.parseObject(value)
            // Absent code or serverTime become 0 here, and an absent data key leaves data null.
            baseHttpData.code = jsonObj.getIntValue("code")
            baseHttpData.msg = jsonObj.getString("msg")
            baseHttpData.serverTime = jsonObj.getLongValue("serverTime")
            baseHttpData.data = JSON.parseObject(jsonObj.getString("data"), TheaterResListBean::class.java)
            baseHttpData
        }
        // If the FastJson fallback throws too, the exception propagates and ends collection.
        collector.emit(baseData)
    }
}
