package com.ixbevia.coslove.mvp.live.chatworld.shatter.common

import com.ixbevia.coslove.utils.KLog
import kotlinx.coroutines.flow.FlowCollector

/**
 * A failed server delete is only logged; the local row was already handled.
 */
internal class LiveChatItemPopViewOptDeleteLiveMsgClosure : suspend (FlowCollector<String>, Throwable) -> Unit {
    /**
     * The error is not rethrown and nothing is emitted, so the flow ends without a value.
     */
    override suspend fun invoke(collector: FlowCollector<String>, error: Throwable) {
        KLog.e("LiveChatItemPopViewOpt", "删除消息失败：${error.message}")
        error.printStackTrace()
    }
}
