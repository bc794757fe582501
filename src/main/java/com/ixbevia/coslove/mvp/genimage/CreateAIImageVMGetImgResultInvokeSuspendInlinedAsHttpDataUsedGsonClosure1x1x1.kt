/*
 * Turns each raw response string from upstream into a BaseHttpData holding a
 * SocketGenImageResultEvent and emits one bean per value. fastjson is tried first, reading code,
 * msg, serverTime and data by hand; if any of those steps throws, the whole string is parsed again
 * with Gson.
 */
package com.ixbevia.coslove.mvp.genimage

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.bean.SocketGenImageResultEvent
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CreateAIImageVMGetImgResultInvokeSuspendInlinedAsHttpDataUsedGsonClosure1x1x1(
    private val upstream: Flow<String>,
    private val source: Flow<String>,
) : Flow<BaseHttpData<SocketGenImageResultEvent>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<SocketGenImageResultEvent>>) {
        upstream.collect { value ->
            val bean = runCatching {
                val json = JSON.parseObject(value)
                BaseHttpData<SocketGenImageResultEvent>().also {
                    it.code = json.getIntValue("code")
                    it.msg = json.getString("msg")
                    it.serverTime = json.getLongValue("serverTime")
                    // The data field is read back out as text and parsed a second time, straight
                    // into the event class.
                    it.data = JSON.parseObject(json.getString("data"), SocketGenImageResultEvent::class.java)
                }
            }.getOrElse {
                // Gson needs the full generic type here, because the class literal alone would
                // lose the SocketGenImageResultEvent argument to erasure.
                val type = TypeToken.getParameterized(
                    BaseHttpData::class.java,
                    SocketGenImageResultEvent::class.java
                ).type
                GsonUtil.gson.fromJson<BaseHttpData<SocketGenImageResultEvent>>(value, type)
            }
            collector.emit(bean)
        }
    }
}
