/*
 * Parses each response string into BaseHttpData<TheaterResListBean>. It first reads the envelope
 * fields with FastJson and decodes the nested data separately. If any of that throws, it parses
 * the whole string with Gson instead. The result is emitted to the wrapped collector.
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

class ResourceListFastJsonCollector(
    private val collector: FlowCollector<BaseHttpData<TheaterResListBean>>,
    private val fastJsonFlow: Flow<*>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val baseData = kotlin.runCatching {
            val baseHttpData = BaseHttpData<TheaterResListBean>()
            val jsonObj = JSON.parseObject(value)
            // getIntValue and getLongValue give 0 for absent keys, so a missing code or serverTime
            // does not trigger the Gson fallback.
            baseHttpData.code = jsonObj.getIntValue("code")
            baseHttpData.msg = jsonObj.getString("msg")
            baseHttpData.serverTime = jsonObj.getLongValue("serverTime")
            // data is read as a string and parsed again so it binds to TheaterResListBean; an
            // absent data key leaves data null rather than throwing.
            baseHttpData.data = JSON.parseObject(jsonObj.getString("data"), TheaterResListBean::class.java)
            baseHttpData
        }.getOrElse {
            // TypeToken carries the generic argument so Gson builds data as TheaterResListBean.
            val type: Type = TypeToken.getParameterized(BaseHttpData::class.java, TheaterResListBean::class.java).getType()
            val gson = GsonUtil.getGson().fromJson<BaseHttpData<TheaterResListBean>>(value, type)
            gson
        }
        // If Gson also throws, the exception leaves emit and ends collection.
        collector.emit(baseData)
    }
}
