/*
 * Error handler taking the collector and the thrown exception: it shows a toast with the exception
 * message when that message is non-empty, prints the stack trace, and emits nothing to the
 * collector.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter

import com.alibaba.fastjson.JSONArray
import com.hjq.toast.ToastUtils
import kotlinx.coroutines.flow.FlowCollector

class WorldTitleShatterRequestRankInfoInlinedCheckCodeClosure2 : suspend (FlowCollector<JSONArray?>, Throwable) -> Unit {
    override suspend operator fun invoke(
        collector: FlowCollector<JSONArray?>,
        e: Throwable
    ) {
        e.message?.let { if (it.isNotEmpty()) ToastUtils.show(e.message) }
        e.printStackTrace()
    }
}
