/*
 * Forwards only the data payload of each wrapped response, throwing IllegalArgumentException to
 * stop the flow when the response fails the success check.
 */
package com.ixbevia.coslove.mvp.record.vm

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.FlowCollector

class VoiceCloneCodeCollector(private val fc: FlowCollector<JSONObject>) : FlowCollector<BaseHttpData<JSONObject>> {
    override suspend fun emit(value: BaseHttpData<JSONObject>) {
        value.run {
            // A response passes when code is 0 or msg is the success string, so code 500 with that
            // msg still passes.
            if (code != 0 && msg != "成功") {
                if (msg == "成功")
                    throw IllegalArgumentException("")
                else
                    throw IllegalArgumentException(msg)
            }
        }
        fc.emit(value.data)
    }
}
