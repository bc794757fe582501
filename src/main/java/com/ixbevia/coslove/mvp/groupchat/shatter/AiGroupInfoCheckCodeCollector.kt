/*
 * Unwraps each HTTP envelope and passes only its data downstream, throwing instead when the
 * envelope reports a failure.
 */
package com.ixbevia.coslove.mvp.groupchat.shatter

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.FlowCollector

class AiGroupInfoCheckCodeCollector(
    private val downstream: FlowCollector<JSONObject>,
) : FlowCollector<BaseHttpData<JSONObject>> {
    override suspend fun emit(value: BaseHttpData<JSONObject>) {
        // An envelope passes when code is 0 or msg equals 成功; for example, code 5 with msg 成功
        // still passes.
        if (value.code != 0 && value.msg != "成功") {
            throw IllegalArgumentException(if (value.msg == "成功") "" else value.msg)
        }
        downstream.emit(value.data)
    }
}
