/*
 * Reports a failure from the check-code stage: shows its message as a toast when there is one,
 * then prints the stack trace.
 */
package com.ixbevia.coslove.mvp.capsule

import com.alibaba.fastjson.JSONObject
import com.hjq.toast.ToastUtils
import kotlinx.coroutines.flow.FlowCollector

class CreateInfoCheckCodeErrorHandler {

    suspend operator fun invoke(
        collector: FlowCollector<JSONObject>,
        e: Throwable
    ) {
        if (!e.message.isNullOrEmpty()) {
            ToastUtils.show(e.message)
        }
        e.printStackTrace()
    }
}
