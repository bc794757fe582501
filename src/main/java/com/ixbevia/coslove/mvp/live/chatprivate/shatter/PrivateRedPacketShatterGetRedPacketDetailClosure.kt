/*
 * Error handler shaped to fit a Flow catch block for red-packet details. It logs the throwable,
 * toasts its message, then runs the optional failure callback.
 */
package com.ixbevia.coslove.mvp.live.chatprivate.shatter

import com.ixbevia.coslove.bean.RedPacketDetailBean
import com.hjq.toast.ToastUtils
import kotlinx.coroutines.flow.FlowCollector

internal class PrivateRedPacketShatterGetRedPacketDetailClosure(
    private val onFail: (() -> Unit)?
) : suspend (FlowCollector<RedPacketDetailBean>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<RedPacketDetailBean>, e: Throwable) {
        e.printStackTrace()
        e.message?.let {
            // A null or empty message shows no toast, but onFail still runs afterwards.
            if (it.isNotEmpty()) {
                ToastUtils.show(it)
            }
        }
        onFail?.invoke()
    }
}
