package com.ixbevia.coslove.mvp.aitheater.play

import com.hjq.toast.ToastUtils
import com.ixbevia.coslove.utils.KLog

import kotlinx.coroutines.flow.FlowCollector

/** A failed like is logged and its message shown; nothing is emitted, so the icon stays as it was. */
class AITheaterPlayModelDoLikeTheaterInlinedCheckCodeClosure2 : suspend (FlowCollector<String?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<String?>, e: Throwable) {
        KLog.i(AITheaterPlayModel.TAG, "点赞失败：${e.message}")
        // A null or empty message is logged but shows no toast. Nothing is emitted, so the flow
        // ends without a value.
        e.message?.takeIf { it.isNotEmpty() }?.let { ToastUtils.show(it) }
    }
}
