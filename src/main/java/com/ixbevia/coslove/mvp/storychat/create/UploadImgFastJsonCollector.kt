/*
 * Parses each raw response string into a BaseHttpData<JSONObject> and emits it downstream. It
 * fills the fields one by one with fastjson and reparses the whole string with Gson only when that
 * throws.
 */
package com.ixbevia.coslove.mvp.storychat.create

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UploadImgFastJsonCollector(private val collector: FlowCollector<BaseHttpData<JSONObject>>, private val source: Flow<String>) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Parse with fastjson first, fall back to Gson if that fails
        val baseHttpData: BaseHttpData<JSONObject> = kotlin.runCatching {
            val baseHttpData2 = BaseHttpData<JSONObject>()
            val data = JSON.parseObject(value)
            // fastjson's getIntValue and getLongValue give 0 for a missing key, so a response
            // without a code reads as code 0.
            baseHttpData2.code = data.getIntValue("code")
            baseHttpData2.msg = data.getString("msg")
            baseHttpData2.serverTime = data.getLongValue("serverTime")
            baseHttpData2.data = JSON.parseObject(data.getString("data"), JSONObject::class.java)
            baseHttpData2
        }.getOrElse {
            // Any exception from the fastjson block lands here, for example a null from
            // parseObject followed by a field read; a Gson failure is not caught and escapes emit.
            GsonUtil.gson.fromJson(
                value,
                TypeToken.getParameterized(BaseHttpData::class.java, JSONObject::class.java).type
            )
        }
        collector.emit(baseHttpData)
    }

}
