/*
 * Checks each parsed response and forwards only its data object to the next collector.
 */
package com.ixbevia.coslove.mvp.storychat.chat.shatter

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.FlowCollector

/**
 * Rejects responses with a failure code and passes on their data.
 */
class StoryChapterInfoCheckCodeCollector<T>(private val unsafeFlow: FlowCollector<JSONObject>) : FlowCollector<T> {
    /**
     * The cast is unchecked, so any value that is not a BaseHttpData fails with
     * ClassCastException.
     */
    override suspend fun emit(value: T) = unsafeFlow.emit(
        (value as BaseHttpData<JSONObject>).run {
            // Throws only when both parts hold, so a nonzero code with msg equal to the literal
            // still passes, e.g. code 3 with that msg.
            if (code != 0 && msg != "成功") {
                throw IllegalArgumentException(if (msg == "成功") "" else msg)
            }
            return@run data
        }
    )
}
