/*
 * Reports a failed novel-detail flow by showing the exception message as a toast when it has text,
 * then printing the stack trace; it emits nothing to the collector.
 */
package com.ixbevia.coslove.mvp.heartheater.viewmodel

import com.ixbevia.coslove.bean.NovelDetail
import com.hjq.toast.ToastUtils

import kotlinx.coroutines.flow.FlowCollector

internal class NovelDetailErrorHandler {
    suspend operator fun invoke(collector: FlowCollector<NovelDetail>, e: Throwable) {
        if (e.message.isNullOrEmpty().not()) {
            ToastUtils.show(e.message)
        }
        e.printStackTrace()
    }
}
