package com.ixbevia.coslove.mvp.chat.shatter

import com.ixbevia.coslove.utils.KLog

/**
 * Failure callback of hiding the typing placeholder after a rejected message; only logged.
 */
internal object AIChatRecycleViewShatterOnHandlerEventClosure1x2x1x2 : () -> Unit {
    override fun invoke() {
        // Only logged; nothing is retried or shown to the user.
        KLog.i("AIChatRecycleViewShatter", "违规消息#隐藏正在输入失败")
    }
}
