/*
 * Unwraps a BaseHttpData flow to its data strings; ResetAiGroupCheckCodeCollector throws on a
 * failed response, which ends collection with that error.
 */
package com.ixbevia.coslove.mvp.groupchat

import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AiGroupMsgViewModelResetAiGroupInlinedCheckCodeClosure(
    private val source: Flow<BaseHttpData<String>>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(ResetAiGroupCheckCodeCollector(collector))
    }
}
