/*
 * Handles a flow error by showing its message as a toast, if there is one, and printing its stack
 * trace.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import com.alibaba.fastjson.JSONObject
import com.hjq.toast.ToastUtils
import kotlinx.coroutines.flow.FlowCollector

class IdentityEditDialogUserIdentityWhenFirstCreateInlinedCheckCodeClosure2 : suspend (FlowCollector<in JSONObject>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<in JSONObject>,e : Throwable) {
        // A null or empty message shows no toast, and nothing is ever emitted to the collector.
        if (e.message?.isNotEmpty() == true) {
            ToastUtils.show(e.message)
        }
        e.printStackTrace()
    }
}
