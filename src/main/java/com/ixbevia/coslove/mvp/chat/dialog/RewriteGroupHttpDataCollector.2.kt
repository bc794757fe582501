package com.ixbevia.coslove.mvp.chat.dialog

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Transform 操作符 — 解析 String JSON 为 BaseHttpData<String>
 * 先用 Gson 解析，失败时改用 FastJSON 逐字段手动构造
 */
class RewriteGroupHttpDataCollector(
    private val collector: FlowCollector<BaseHttpData<String>>,
    private val gsonFlow: Flow<*>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val rsp = runCatching {
            // The parameterized type keeps String as the type argument, so Gson fills data as a
            // String; a raw BaseHttpData class would lose that.
            val type = TypeToken.getParameterized(BaseHttpData::class.java, String::class.java).type
            GsonUtil.gson.fromJson<BaseHttpData<String>>(value, type)
        }.getOrElse {
            // FastJSON runs only when Gson throws; if it also fails, the exception leaves emit and
            // ends the flow.
            val rsp = BaseHttpData<String>()
            val json = JSON.parseObject(value)
            // getIntValue returns 0 for a missing code, and the check stage treats 0 as success.
            rsp.code = json.getIntValue("code")
            rsp.msg = json.getString("msg")
            rsp.serverTime = json.getLongValue("serverTime")
            rsp.data = JSON.parseObject(json.getString("data"), String::class.java)
            rsp
        }
        return collector.emit(rsp)
    }
}
