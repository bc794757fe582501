/*
 * Flow that unwraps each BaseHttpData<JSONObject> to its JSONObject data through
 * CheckCodeOnlyCollector. Every collect starts a new upstream collection, and a failed check
 * throws out of it.
 */
package com.ixbevia.coslove.manager.recovermsg

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LiveMsgRecoverInterceptorStartToRecoverLiveChatInlinedCheckCodeOnlyClosure(
    private val upstream: Flow<BaseHttpData<JSONObject>>
) : Flow<JSONObject> {

    override suspend fun collect(collector: FlowCollector<JSONObject>) {
        upstream.collect(
            CheckCodeOnlyCollector(
                collector
            )
        )
    }

}
