/*
 * Parses each raw response string into a BaseHttpData<JSONObject> and forwards it downstream. The
 * fastjson path copies fields by hand, while the Gson path maps the whole body by type.
 */
package com.ixbevia.coslove.mvp.aitheater.create

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Parses with fastjson first, falling back to Gson on failure
class FastJsonHttpDataCollector<T>(
    private val downstream   : FlowCollector<BaseHttpData<JSONObject>>,
    private val fastJsonFlow : Flow<Any?>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The upstream must emit Strings; anything else throws ClassCastException.
        val jsonStr = value as String
        val result = runCatching<BaseHttpData<JSONObject>> {
            val respBean = BaseHttpData<JSONObject>().apply {
                val temp = JSON.parseObject(jsonStr)
                // A missing code or serverTime becomes 0 through fastjson's primitive getters, so
                // a missing code passes CheckCodeCollector.
                this.code       = temp.getIntValue("code")
                this.msg        = temp.getString("msg")
                this.serverTime = temp.getLongValue("serverTime")
                this.data       = JSON.parseObject(temp.getString("data"), JSONObject::class.java)
            }
            respBean
        }.getOrElse {
            val type = TypeToken.getParameterized(
                BaseHttpData::class.java,
                JSONObject::class.java
            ).type
            GsonUtil.gson.fromJson(jsonStr, type)
        }
        downstream.emit(result)
    }
}
