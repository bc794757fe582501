/*
 * Parses each raw response string into a BaseHttpData<JSONObject> and forwards it downstream. Gson
 * maps the body by type first, and the hand-copied fastjson reading is used only when Gson throws.
 */
package com.ixbevia.coslove.mvp.aitheater.create

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Parses with Gson first, falling back to fastjson on failure
class GsonHttpDataCollector<T>(
    private val downstream : FlowCollector<BaseHttpData<JSONObject>>,
    private val gsonFlow   : Flow<Any?>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val jsonStr = value as String
        val result = runCatching<BaseHttpData<JSONObject>> {
            // A parameterized Type is built because erasure hides JSONObject from
            // BaseHttpData::class, and Gson needs it to type the data field.
            val type = TypeToken.getParameterized(
                BaseHttpData::class.java,
                JSONObject::class.java
            ).type
            GsonUtil.gson.fromJson(jsonStr, type)
        }.getOrElse {
            val respBean = BaseHttpData<JSONObject>().apply {
                val temp = JSON.parseObject(jsonStr)
                this.code       = temp.getIntValue("code")
                this.msg        = temp.getString("msg")
                this.serverTime = temp.getLongValue("serverTime")
                this.data       = JSON.parseObject(temp.getString("data"), JSONObject::class.java)
            }
            respBean
        }
        downstream.emit(result)
    }
}
