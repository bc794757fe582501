/*
 * Builds a flow of parsed responses over a flow of raw JSON strings. Each collect runs the
 * upstream once and feeds every string to a fastjson-first collector, which emits one BaseHttpData
 * per string.
 */
package com.ixbevia.coslove.mvp.groupchat

import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AiGroupMsgViewModelStartGroupChatInlinedAsHttpDataClosure(
    private val upstream: Flow<String>,
    private val asHttpDataSource: Flow<*>
) : Flow<BaseHttpData<String>> {

    /**
     * A fresh collector is made on every collect call, so separate collections share no state.
     */
    override suspend fun collect(collector: FlowCollector<BaseHttpData<String>>) {
        upstream.collect(
            StartGroupChatAsHttpDataFastJsonCollector(
                collector, asHttpDataSource
            )
        )
    }
}
