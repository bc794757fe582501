/*
 * Converts a raw response string into BaseHttpData<String>. It first tries a manual fastjson
 * parse, and if that throws anything it falls back to a whole-document Gson parse with the
 * parameterized type.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SwitchModelHttpDataCollector(
    private val collector: FlowCollector<BaseHttpData<String>>,
    private val fastJsonSource: Flow<*>
) : FlowCollector<String> {
    override suspend fun emit(json: String) {
        // 先尝试用fastjson手动解析嵌套data，失败再回退Gson解析
        val data = runCatching {
            val obj = JSON.parseObject(json)
            BaseHttpData<String>().apply {
                // fastjson's getIntValue and getLongValue return 0 for a missing key, so an absent
                // code or serverTime reads as 0 rather than failing.
                this.code = obj.getIntValue("code")
                this.msg = obj.getString("msg")
                this.serverTime = obj.getLongValue("serverTime")
                this.data = JSON.parseObject(obj.getString("data"), String::class.java)
            }
        }.getOrElse {
            val type = TypeToken.getParameterized(BaseHttpData::class.java, String::class.java).type
            // A failure here is not caught and propagates out of emit to whoever collects the
            // flow.
            GsonUtil.gson.fromJson<BaseHttpData<String>>(json, type)
        }
        collector.emit(data)
    }
}
