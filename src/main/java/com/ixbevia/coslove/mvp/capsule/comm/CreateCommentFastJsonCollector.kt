/*
 * Parses each raw response string into a BaseHttpData carrying a JSONObject payload and emits it
 * downstream. FastJson is tried first and reads code, msg, serverTime and data by hand; if that
 * throws, Gson parses the whole string instead.
 */
package com.ixbevia.coslove.mvp.capsule.comm

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CreateCommentFastJsonCollector<T>(
    private val downstream: FlowCollector<BaseHttpData<JSONObject>?>,
    private val fastJsonFlow: Flow<Any?>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val res = (value as String?).runCatching {
            val httpData = BaseHttpData<JSONObject>()
            JSON.parseObject(value).apply {
                httpData.code = getIntValue("code")
                httpData.msg = getString("msg")
                httpData.serverTime = getLongValue("serverTime")
                // The data field is fetched as text and parsed again, so a nested object ends up
                // as a JSONObject.
                httpData.data = JSON.parseObject(getString("data"), JSONObject::class.java)
            }
            httpData
        }.getOrElse {
            // Gson needs the parameterized type to build BaseHttpData<JSONObject>. An exception
            // thrown here is not caught, so it leaves emit and ends the collection.
            val type: Type = TypeToken.getParameterized(BaseHttpData::class.java, JSONObject::class.java).type
            val httpData: BaseHttpData<JSONObject>? = GsonUtil.gson.fromJson(value, type)
            httpData
        }
        downstream.emit(res)
    }
}
