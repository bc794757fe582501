/*
 * Handles an error in the image-saving flow: it prints the stack trace, reports null to the
 * callback, and shows a failure toast.
 */
package com.ixbevia.coslove.mvp.groupchat.view

import com.hjq.toast.ToastUtils
import java.io.File
import kotlinx.coroutines.flow.FlowCollector

internal class AIGroupMsgShareLayoutSaveAndCompressImageClosure2(
    private val callback: (File?) -> Unit
) : suspend (FlowCollector<File>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<File>, e: Throwable) {
        e.printStackTrace()
        callback(null)
        ToastUtils.show("生成失败")
    }
}
