/*
 * Unwraps a response envelope: on success it forwards the data field downstream, otherwise it
 * throws so collection ends with an error carrying the message.
 */
package com.ixbevia.coslove.mvp.storychat.chat.shatter

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.FlowCollector

class ConqueredDataUnwrapCollector(
    private val unsafeFlow: FlowCollector<@JvmSuppressWildcards JSONObject?>,
) : FlowCollector<BaseHttpData<JSONObject>> {

    override suspend fun emit(value: BaseHttpData<JSONObject>) {
        // Success means code 0 or a msg equal to the success literal whatever the code; a null
        // data is still forwarded.
        if (value.code == 0 || value.msg == "成功") {
            unsafeFlow.emit(value.data)
        } else {
            val message = if (value.msg == "成功") {
                ""
            } else {
                value.msg
            }
            throw IllegalArgumentException(message)
        }
    }

}
