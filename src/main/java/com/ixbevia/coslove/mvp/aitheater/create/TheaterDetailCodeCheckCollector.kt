/*
 * In the theater-detail flow chain, responses reach the map stage only after passing this check.
 */
package com.ixbevia.coslove.mvp.aitheater.create

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on the payload of a successful response, otherwise throws with the server message.
 */
class TheaterDetailCodeCheckCollector(
    private val unsafeFlow: FlowCollector<JSONObject>
) : FlowCollector<BaseHttpData<JSONObject>> {

    override suspend fun emit(value: BaseHttpData<JSONObject>) {
        // Either test is enough on its own: code 0 passes with any msg, and code 7 passes too when
        // msg is "成功".
        if (value.code == 0 || value.msg == "成功") {
            unsafeFlow.emit(
                value.data
            )
        } else {
            // The throw cancels collection of the upstream flow and reaches the chain's collector,
            // carrying msg as its message.
            throw IllegalArgumentException(
                value.msg.run {
                    if (this == "成功") {
                        ""
                    } else {
                        this
                    }
                }
            )
        }
    }
}
