/*
 * Handles a failed unlock. It logs the error, takes a code and message from it, and reports
 * UnlockFail through the callback without emitting anything to the collector.
 */
package com.ixbevia.coslove.mvp.dynamic

import com.ixbevia.coslove.bean.DynamicImage
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.HttpError
import kotlinx.coroutines.flow.FlowCollector

internal class DynamicViewModelDynamicUnlockClosure2(
        private val callback: (DynamicUnlock) -> Unit
) : suspend (FlowCollector<Pair<List<DynamicImage>, Int>>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Pair<List<DynamicImage>, Int>>, e: Throwable) {
        e.printStackTrace()
        // When the error is not an HttpError, the code stays -1 and the message is the exception's
        // message.
        var code = -1
        var msg = e.message
        if (e is HttpError) {
            code = e.code
            msg = e.msg
        }
        KLog.i("DynamicManager", "解锁失败 msg=$msg")
        // A null message is passed on as an empty string.
        callback(DynamicUnlock.UnlockFail(code, msg ?: ""))
    }
}
