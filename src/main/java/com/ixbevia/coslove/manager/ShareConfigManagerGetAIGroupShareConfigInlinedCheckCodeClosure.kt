/*
 * Narrows the parsed response flow to its ChatShareConfig payloads through
 * AiGroupCheckCodeCollector, so a failed response surfaces as an exception thrown from collect.
 */
package com.ixbevia.coslove.manager

import com.ixbevia.coslove.bean.ChatShareConfig
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ShareConfigManagerGetAIGroupShareConfigInlinedCheckCodeClosure(
    private val source: Flow<BaseHttpData<ChatShareConfig>>
) : Flow<ChatShareConfig> {
    override suspend fun collect(collector: FlowCollector<ChatShareConfig>) {
        source.collect(AiGroupCheckCodeCollector(collector))
    }
}
