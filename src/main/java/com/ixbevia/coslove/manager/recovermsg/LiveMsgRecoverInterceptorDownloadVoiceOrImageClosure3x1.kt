/*
 * Called once for each finished download task, it increments a shared counter, and when the
 * counter equals the number of result groups it logs completion and passes control to the
 * callback's onNext.
 */
package com.ixbevia.coslove.manager.recovermsg

import com.ixbevia.coslove.utils.KLog
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.atomic.AtomicReference

internal class LiveMsgRecoverInterceptorDownloadVoiceOrImageClosure3x1(
    private val totalCount: AtomicReference<Int?>,
    private val results: List<List<Triple<String?, Int, String>>>,
    private val callback: MsgRecoverInterceptCallback,
    private val scope: CoroutineScope
) : () -> Unit {

    override fun invoke() {
        onDownloadTaskDone()
    }

    private fun onDownloadTaskDone() {
        // A null counter counts as zero, so with 3 result groups the third call brings the count
        // to 3.
        val count = (totalCount.get() ?: 0) + 1
        totalCount.set(count)
        if (count == results.size) {
            KLog.i("MsgRecover", "全部下载任务执行完成")
            callback.onNext(scope)
        }
    }
}
