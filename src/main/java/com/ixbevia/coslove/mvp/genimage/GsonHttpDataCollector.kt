/*
 * Turns each raw JSON response string into a BaseHttpData that holds a SocketGenImageResultEvent,
 * then hands it downstream. Typed Gson is tried first, with a field-by-field fastjson parse as the
 * fallback.
 */
package com.ixbevia.coslove.mvp.genimage

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.bean.SocketGenImageResultEvent
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 将 JSON 字符串解析为 `BaseHttpData<SocketGenImageResultEvent>` 后下发给下游收集器。
 *
 * 优先用带类型信息的 `Gson` 解析，失败则降级为 fastjson 分字段手动解析。
 */
internal class GsonHttpDataCollector(
    private val collector: FlowCollector<BaseHttpData<SocketGenImageResultEvent>>,
    private val source: Flow<String>,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // runCatching catches any exception from Gson, so every Gson failure switches to the
        // fastjson path. A failure there is not caught and propagates to the collecting chain.
        val bean = runCatching {
            val type = TypeToken.getParameterized(
                BaseHttpData::class.java,
                SocketGenImageResultEvent::class.java
            ).type
            GsonUtil.gson.fromJson<BaseHttpData<SocketGenImageResultEvent>>(value, type)
        }.getOrElse { _ ->
            val json = JSON.parseObject(value)
            BaseHttpData<SocketGenImageResultEvent>().also {
                // getIntValue yields 0 when code is absent, and CodeOnlyCollector then treats that
                // as success.
                it.code = json.getIntValue("code")
                it.msg = json.getString("msg")
                it.serverTime = json.getLongValue("serverTime")
                it.data = JSON.parseObject(
                    json.getString("data"),
                    SocketGenImageResultEvent::class.java
                )
            }
        }
        collector.emit(bean)
    }
}
