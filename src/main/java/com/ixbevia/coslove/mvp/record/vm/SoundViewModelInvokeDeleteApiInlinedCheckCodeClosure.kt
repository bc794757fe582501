/*
 * Unwraps each checked response into its data payload; a failing check throws out of collect and
 * stops collection of source.
 */
package com.ixbevia.coslove.mvp.record.vm

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Fails with the server message unless the response code or message signals success.
class SoundViewModelInvokeDeleteApiInlinedCheckCodeClosure(
    private val source: Flow<BaseHttpData<JSONObject>>
) : Flow<JSONObject> {


    override suspend fun collect(collector: FlowCollector<JSONObject>) {
        source.collect(object : FlowCollector<BaseHttpData<JSONObject>> {

            override suspend fun emit(value: BaseHttpData<JSONObject>) {
                // Passes if code is 0 or msg is 成功, so code 500 with msg 成功 passes.
                if (0 != value.code && "成功" != value.msg) {
                    // Inside this branch msg is never 成功, so the message thrown is always msg,
                    // possibly null.
                    throw IllegalArgumentException(if ("成功" == value.msg) {
                        ""
                    } else {
                        value.msg
                    })
                }
                collector.emit(value.data)
            }

        })

    }

}
