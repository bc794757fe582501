/*
 * Unwraps response envelopes by routing each upstream BaseHttpData<String> through
 * RewriteGroupCheckCodeCollector; accepted responses reach downstream as their data string, and
 * rejected ones throw.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Transform 操作符 — 解析 BaseHttpData<String> 取 data
 */
class MsgReWriteViewModelRewriteGroupInlinedCheckCodeClosure(
    private val upstream: Flow<BaseHttpData<String>>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(RewriteGroupCheckCodeCollector(collector))
    }
}
