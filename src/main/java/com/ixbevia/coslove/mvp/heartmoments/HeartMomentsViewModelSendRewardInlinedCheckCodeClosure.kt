/*
 * Unwraps each BaseHttpData. A successful response passes its data downstream, and any other
 * response becomes an IllegalArgumentException carrying the server msg, which ends the flow.
 */
package com.ixbevia.coslove.mvp.heartmoments

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HeartMomentsViewModelSendRewardInlinedCheckCodeClosure(
    private val source: Flow<BaseHttpData<JSONObject>>
) : Flow<JSONObject> {
    override suspend fun collect(collector: FlowCollector<JSONObject>) {
        source.collect {
            // Either test is enough: code 0 passes whatever the msg, and code 5 still passes if
            // msg equals this literal.
            if (it.code == 0 || it.msg == "成功") {
                collector.emit(it.data)
            } else {
                throw IllegalArgumentException(if (it.msg == "成功") "" else it.msg)
            }
        }
    }
}
