/*
 * Turns each raw JSON string from the upstream flow into a BaseHttpData holding a JSONObject and
 * emits it downstream. FastJson is tried first, and if any step throws, Gson reparses the whole
 * string.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EditIdentityFastJsonCollector<T>(private val unsafeFlow: FlowCollector<BaseHttpData<JSONObject>>, private val asHttpDataFastJson:Flow<*>):FlowCollector<T> {
    override suspend fun emit(value: T) {
        val strExt:String  = value as String

        //1、先用FastJson来解析，如果解析异常，则使用gson处理
        runCatching {
           BaseHttpData<JSONObject>().run {
               val json  = JSON.parseObject(strExt)
               // getIntValue and getLongValue give 0 for absent keys, so a body without code is
               // read as code 0.
               code = json.getIntValue("code")
               msg  = json.getString("msg")
               serverTime = json.getLongValue("serverTime")
               data = JSON.parseObject(json.getString("data"),JSONObject::class.java)
               this
           }
        }.getOrElse {
            // The parameterized type keeps JSONObject as the type argument, which erasure would
            // drop; if Gson also throws, its exception ends the flow.
            val  type  = TypeToken.getParameterized(BaseHttpData:: class.java,JSONObject::class.java).type
            GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(strExt,type)
        }.apply {
            unsafeFlow.emit(this)
        }
    }

}
