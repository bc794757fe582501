/*
 * Error handler for the red-packet detail flow. It prints the stack trace, shows the exception
 * message as a toast, then calls the optional onFail callback.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter

import com.ixbevia.coslove.bean.RedPacketDetailBean
import com.hjq.toast.ToastUtils
import kotlinx.coroutines.flow.FlowCollector

/**
 * 红包详情错误处理回调
 */
internal class WorldRedPacketShatterGetRedPacketDetailClosure(private val onFail: (() -> Unit)?) :
    suspend (FlowCollector<RedPacketDetailBean>, Throwable) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<RedPacketDetailBean>, e: Throwable) {
        e.printStackTrace()
        // A null or empty message shows no toast, but onFail still runs.
        e.message?.let { msg ->
            if (msg.isNotEmpty()) {
                ToastUtils.show(msg)
            }
        }
        onFail?.invoke()
    }
}
