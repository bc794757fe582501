package com.ixbevia.coslove.mvp.chat.viewmodel

// Passes on the payload of a successful response, otherwise fails with the server message
class CreateVideoCancelCheckCodeCollector constructor(private val unsafeFlow: kotlinx.coroutines.flow.FlowCollector<String>) :
    kotlinx.coroutines.flow.FlowCollector<com.ixbevia.lib.common.bean.BaseHttpData<String>> {
    override suspend fun emit(value: com.ixbevia.lib.common.bean.BaseHttpData<String>) {
        with(value) {
            // A response fails only when code is nonzero and msg is not the success literal. A
            // nonzero code with that literal still passes.
            if (code != 0 && msg != "成功") {
                throw IllegalArgumentException(if (msg == "成功") {
                    ""
                } else {
                    msg
                })
            }else {
                // data is emitted as is, even when it is null.
                unsafeFlow.emit(this.data)
            }
        }
    }
}
