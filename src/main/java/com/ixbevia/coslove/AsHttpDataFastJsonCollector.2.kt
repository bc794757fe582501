package com.ixbevia.coslove

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AsHttpDataFastJsonCollector<T>(
    private val collector: FlowCollector<BaseHttpData<JSONObject>>,
    private val asHttpDataFastJson: Flow<Any>,
) :
    FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Upstream must emit Strings; anything else fails this cast with ClassCastException.
        val json = value as String
        // Parse with fastjson first, fall back to Gson if that fails
        val o = kotlin.runCatching {
            val data = BaseHttpData<JSONObject>()
            // A missing code or serverTime reads as 0; a "data" that is not a JSON object throws
            // here and hands the whole body to Gson.
            with(JSON.parseObject(json)) {
                data.code = this.getIntValue("code")
                data.msg = this.getString("msg")
                data.serverTime = this.getLongValue("serverTime")
                val dataJson = this.getString("data")
                data.data = JSON.parseObject(dataJson, JSONObject::class.java)
            }
            data
        }.getOrElse {
            val type = TypeToken.getParameterized(
                BaseHttpData::class.java, JSONObject::class.java
            ).type
            // If Gson also fails, its exception leaves emit and ends the flow.
            GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(json, type)
        }
        collector.emit(o)
    }
}
