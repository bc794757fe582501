/*
 * Each raw string becomes a BaseHttpData envelope whose data is a JSONObject, and that envelope
 * goes to the wrapped collector. This collector is the Gson-first counterpart of
 * OpenTeenagerFastJsonCollector.
 */
package com.ixbevia.coslove.mvp.teenager

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/***
 * 解析开启青少模式的返回数据，Gson 失败时改用 fastjson
 */
class OpenTeenagerGsonCollector(
    private val collector: FlowCollector<BaseHttpData<JSONObject?>>,
    private val asHttpDataGsonFlow: Flow<String?>
) : FlowCollector<String?> {
    override suspend fun emit(json: String?) {
        runCatching {
            val type = TypeToken.getParameterized(
                BaseHttpData::class.java,
                JSONObject::class.java
            ).type
            // Gson returns null rather than throwing for null input, so in that case null is
            // emitted and the fastjson path never runs.
            GsonUtil.gson.fromJson<BaseHttpData<JSONObject?>>(json, type)
        }.getOrElse {
            // Failures inside this fallback are not caught and propagate to the collecting
            // coroutine.
            val jsonObject = JSON.parseObject(json)
            val fastModel = BaseHttpData<JSONObject?>().apply {
                // Missing numeric keys read as 0 through these fastjson accessors.
                code = jsonObject.getIntValue("code")
                this.msg = jsonObject.getString("msg")
                serverTime = jsonObject.getLongValue("serverTime")
                // The data field is rendered to text, then parsed separately into a JSONObject.
                data = JSON.parseObject(jsonObject.getString("data"), JSONObject::class.java)
            }
            fastModel
        }.also { return collector.emit(it) }
    }
}
