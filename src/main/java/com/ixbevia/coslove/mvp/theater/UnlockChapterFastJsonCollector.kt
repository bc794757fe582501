/*
 * Maps each unlock-chapter response string from upstream to a BaseHttpData<String> and emits it
 * downstream, one emission per input and in arrival order. FastJson reads the fields by hand; only
 * a thrown exception sends the input to the Gson path.
 */
package com.ixbevia.coslove.mvp.theater

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.lang.reflect.Type

class UnlockChapterFastJsonCollector(
    private val downstream: FlowCollector<BaseHttpData<String>>,
    private val jsonSource: Flow<*>
): FlowCollector<String> {

    // Parses with FastJson first and falls back to Gson if that fails
    override suspend fun emit(value: String) {
         val httpData = kotlin.runCatching {
             val data = BaseHttpData<String>()
             // A missing code or serverTime becomes 0 through getIntValue and getLongValue, and a
             // missing msg becomes null, without any exception.
             val obj = JSON.parseObject(value)
             data.code = obj.getIntValue("code")
             data.msg = obj.getString("msg")
             data.serverTime = obj.getLongValue("serverTime")
             data.data = JSON.parseObject(obj.getString("data"), String::class.java)
             data
         }.getOrElse {
             // If Gson also throws, the exception leaves emit, stops the upstream collect, and
             // nothing is sent downstream.
             val type: Type = TypeToken.getParameterized(BaseHttpData::class.java, String::class.java).type
             GsonUtil.gson.fromJson<BaseHttpData<String>>(value, type)
         }
        downstream.emit(httpData)
    }
}
