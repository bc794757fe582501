/*
 * Acts as an error handler for the unlock flow: toasts the exception message if present and
 * non-empty, then prints the stack trace, emitting nothing downstream.
 */
package com.ixbevia.coslove.mvp.heartheater.viewmodel

import com.alibaba.fastjson.JSONObject
import com.hjq.toast.ToastUtils
import kotlinx.coroutines.flow.FlowCollector

class MomentsTheaterDetailViewModelUnlockConversationInlinedCheckCodeClosure2 :
    suspend (FlowCollector<in JSONObject>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<in JSONObject>, e: Throwable) {
        e.message?.let {
            if (it.isNotEmpty()) {
                ToastUtils.show(it)
            }
        }
        e.printStackTrace()
    }
}
