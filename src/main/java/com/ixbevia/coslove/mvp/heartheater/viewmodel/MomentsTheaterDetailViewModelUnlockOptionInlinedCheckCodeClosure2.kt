/*
 * Shows the throwable's message as a toast when it is non-empty, then prints its stack trace;
 * nothing is emitted to the collector.
 */
package com.ixbevia.coslove.mvp.heartheater.viewmodel

import com.alibaba.fastjson.JSONObject
import com.hjq.toast.ToastUtils

import kotlinx.coroutines.flow.FlowCollector

class MomentsTheaterDetailViewModelUnlockOptionInlinedCheckCodeClosure2 :
    suspend (FlowCollector<JSONObject>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<JSONObject>, error: Throwable) {
        if (!error.message.isNullOrEmpty()) {
            ToastUtils.show(error.message)
        }
        error.printStackTrace()
    }
}
