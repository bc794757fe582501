/*
 * Turns each raw response string into a BaseHttpData<JSONObject> and hands it to the next
 * collector. Gson is tried first; if it throws, the fields are read one by one with fastjson
 * instead.
 */
package com.ixbevia.coslove.mvp.live.setting

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// 解析接口返回数据，Gson 解析失败时改用 fastjson 逐字段解析
class ExitGroupHttpDataCollector(
    private val collector: FlowCollector<BaseHttpData<JSONObject>>,
    private val source: Flow<String>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val base = try {
            // getParameterized builds the full generic type at run time, because a class literal
            // alone would lose the JSONObject argument.
            GsonUtil.getGson().fromJson<BaseHttpData<JSONObject>>(
                value,
                TypeToken.getParameterized(BaseHttpData::class.java, JSONObject::class.java).type
            )
        } catch (throwable: Throwable) {
            // In this fallback, a missing code or serverTime becomes 0 through the Value getters,
            // and a fastjson parse failure is not caught here.
            BaseHttpData<JSONObject>().apply {
                val parseObject = JSON.parseObject(value)
                this.code = parseObject.getIntValue("code")
                this.msg = parseObject.getString("msg")
                this.serverTime = parseObject.getLongValue("serverTime")
                // data is read back as text and parsed a second time into a JSONObject.
                this.data = JSON.parseObject(parseObject.getString("data"), JSONObject::class.java)
            }
        }
        // The parsed result is emitted whichever parser produced it.
        collector.emit(base)
    }
}
