/*
 * On failure, prints the stack trace, shows a fixed failure toast and calls finishCreate; nothing
 * is emitted to the collector.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.hjq.toast.ToastUtils
import java.io.File
import kotlinx.coroutines.flow.FlowCollector

internal class ChatBottomViewModelCreateLongImageToShareClosure1x3(private val finishCreate: () -> Unit) :
        suspend (FlowCollector<in File>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<in File>, e: Throwable)  {
        e.printStackTrace()
        ToastUtils.show("生成失败")
        finishCreate()
    }
}
