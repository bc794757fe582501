/*
 * Wraps an upstream flow of saved files so that each file is checked on disk and reported to the
 * callback as it passes through unchanged.
 */
package com.ixbevia.coslove.mvp.groupchat.view

import com.hjq.toast.ToastUtils
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Reports each file to the callback before passing it downstream
class AIGroupMsgShareLayoutSaveAndCompressImageInlinedMapClosure(
    private val upstream: Flow<File>,
    private val callback: (File?) -> Unit
) : Flow<File> {
    override suspend fun collect(collector: FlowCollector<File>) {
        upstream.collect(
            object : FlowCollector<File> {
                override suspend fun emit(value: File) {
                    // A missing file is reported as null with a failure toast, but it is still
                    // emitted downstream, so collectors must check that it exists.
                    if (value.exists()) {
                        callback(value)
                    } else {
                        callback(null)
                        ToastUtils.show("生成失败")
                    }
                    collector.emit(value)
                }
            }
        )
    }

}
