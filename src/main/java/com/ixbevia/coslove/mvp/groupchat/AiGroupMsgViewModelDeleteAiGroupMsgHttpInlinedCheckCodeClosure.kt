/*
 * Unwraps each upstream BaseHttpData response into its data field, and turns a rejected response
 * into an exception that ends collection.
 */
package com.ixbevia.coslove.mvp.groupchat

import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on the response data, failing when the response code is not a success.
 */
class AiGroupMsgViewModelDeleteAiGroupMsgHttpInlinedCheckCodeClosure(
    private val upstream: Flow<BaseHttpData<String?>>
) : Flow<String?> {

    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect {
            // A response passes if code is 0 or msg equals the literal success text, so either one
            // alone is enough.
            if (it.code != 0 && it.msg != "成功") {
                throw IllegalArgumentException(
                    if (it.msg == "成功") {
                        ""
                    } else {
                        it.msg
                    }
                )
            }
            // Null data is still passed on downstream.
            collector.emit(it.data)
        }
    }
}
