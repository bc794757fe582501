/*
 * Unwraps each BaseHttpData into its JSONObject payload, failing the flow when the response
 * reports an error.
 */
package com.ixbevia.coslove.mvp.storychat.chat

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StoryChatSettingViewModelResetStoryChapterInlinedCheckCodeClosure(
    val unsafeTransformSource: Flow<BaseHttpData<JSONObject>>
) : Flow<JSONObject> {
    override suspend fun collect(collector: FlowCollector<JSONObject>) {
        unsafeTransformSource.collect(
            object : FlowCollector<BaseHttpData<JSONObject>> {
                override suspend fun emit(value: BaseHttpData<JSONObject>) {
                    with(value) {
                        // Throws only when the code is nonzero and msg also differs from the
                        // literal. For example, code 0 passes, and code 5 with that literal msg
                        // passes too. The throw ends collection, so no payload is emitted for that
                        // item.
                        if (code != 0 && msg != "成功") {
                            throw IllegalArgumentException(if (msg == "成功") "" else msg)
                        }
                        data
                    }.let { collector.emit(it) }
                }
            }
        )
    }

}
