/*
 * Checks an upload response and forwards only its data payload downstream.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter.common

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.FlowCollector

class UploadFileDataCollector<T> constructor(
    private val collector: FlowCollector<JSONObject>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        with(value as BaseHttpData<*>) {
            // Throws only when both checks fail, so code 0 with any msg passes, and so does a
            // nonzero code whose msg equals the compared literal.
            if (this.code != 0 && this.msg != "成功") {
                throw LiveChatImageTask.UploadImageError(this.code, this.msg)
            }
        }
        val data = (value as BaseHttpData<JSONObject>).data
        collector.emit(data)
    }
}
