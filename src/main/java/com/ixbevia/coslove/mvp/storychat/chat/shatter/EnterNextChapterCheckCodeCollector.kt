/*
 * Gates each parsed response on success. Its data, which may be null, goes downstream when code is
 * 0 or msg is "成功". Any other response stops collection with an IllegalArgumentException that
 * carries msg.
 */
package com.ixbevia.coslove.mvp.storychat.chat.shatter

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.FlowCollector

class EnterNextChapterCheckCodeCollector(
    /**
     * The downstream collector.
     */
    private val unsafeFlow: FlowCollector<JSONObject?>
) : FlowCollector<BaseHttpData<JSONObject>> {
    override suspend fun emit(value: BaseHttpData<JSONObject>) {
        // Either test is enough: code 7 with msg "成功" still emits.
        if (value.code == 0 || value.msg == "成功") {
            return unsafeFlow.emit(value.data)
        } else {
            throw IllegalArgumentException(if (value.msg == "成功") "" else value.msg)
        }
    }
}
