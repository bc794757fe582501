/*
 * Converts each raw JSON string into a BaseHttpData of JSONObject and emits it downstream. Gson is
 * tried first, and FastJson is used only when Gson throws.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EditIdentityGsonCollector<T>(private val unsafeFlow: FlowCollector<BaseHttpData<JSONObject>>, private val asHttpDataGson: Flow<*> ):FlowCollector<T> {
    override suspend fun emit(value: T) {
        val strExt:String  = value as String

        //1、先用gson来解析，如果解析异常，则使用FastJson处理
        runCatching {
            // The parameterized type keeps JSONObject as the data type argument, which
            // BaseHttpData::class.java alone would lose to erasure.
            val  type  = TypeToken.getParameterized(BaseHttpData:: class.java,JSONObject::class.java).type
            GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(strExt,type)
        }.getOrElse {
            // A FastJson failure here is not caught, so it propagates and ends the collection.
            BaseHttpData<JSONObject>().run {
                val json  = JSON.parseObject(strExt)
                code = json.getIntValue("code")
                msg  = json.getString("msg")
                serverTime = json.getLongValue("serverTime")
                data = JSON.parseObject(json.getString("data"),JSONObject::class.java)
                this
            }
        }.apply {
            unsafeFlow.emit(this)
        }
    }

}
