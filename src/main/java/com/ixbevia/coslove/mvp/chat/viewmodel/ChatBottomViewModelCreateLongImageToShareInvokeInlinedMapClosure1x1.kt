package com.ixbevia.coslove.mvp.chat.viewmodel

import com.hjq.toast.ToastUtils
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChatBottomViewModelCreateLongImageToShareInvokeInlinedMapClosure1x1(
        private val source: Flow<File>,
        private val createSuccess: (File) -> Unit,
        private val finishCreate: () -> Unit
): Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        // For each file, createSuccess runs only if the file exists on disk; otherwise a failure
        // toast is shown.
        source.collect { value ->
            if (value.exists()) {
                createSuccess(value)
            } else {
                ToastUtils.show("生成失败")
            }
            // Runs after either branch, so finishCreate is called once for each value before Unit
            // is emitted.
            finishCreate()
            collector.emit(Unit)
        }
    }
}
