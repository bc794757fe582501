/*
 * Unwraps each parsed response into its data object, and stops the flow with an exception when the
 * response reports failure.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.FlowCollector

class EditIdentityCheckCodeCollector<T>(
    private val unsafeFlow: FlowCollector<JSONObject>
):FlowCollector<T> {
    override suspend fun emit(value: T) {

        (value as BaseHttpData<JSONObject>).let {
            // Both tests must fail to throw: code 3 with msg "成功" still passes, and so does code 0
            // with any message.
            if (it.code != 0 && it.msg != "成功") {
                throw IllegalArgumentException(if("成功" == it.msg) "" else it.msg)
            }
            unsafeFlow.emit(it.data)
        }

    }
}
