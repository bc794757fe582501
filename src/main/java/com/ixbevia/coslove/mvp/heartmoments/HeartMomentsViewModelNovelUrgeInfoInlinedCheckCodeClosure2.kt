/*
 * Handles a failure raised in a NovelUrgeInfo flow, in the shape of a catch action: it reports the
 * error and emits nothing downstream.
 */
package com.ixbevia.coslove.mvp.heartmoments

import com.ixbevia.coslove.bean.NovelUrgeInfo
import com.hjq.toast.ToastUtils
import kotlinx.coroutines.flow.FlowCollector

class HeartMomentsViewModelNovelUrgeInfoInlinedCheckCodeClosure2 :
    suspend (FlowCollector<NovelUrgeInfo>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<NovelUrgeInfo>, cause: Throwable) {
        // Null or empty messages skip the toast, but the stack trace below is still printed.
        if (cause.message?.isNotEmpty() == true) {
            ToastUtils.show(cause.message)
        }
        cause.printStackTrace()
    }
}
