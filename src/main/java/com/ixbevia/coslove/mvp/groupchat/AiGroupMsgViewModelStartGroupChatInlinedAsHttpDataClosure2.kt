/*
 * Builds a flow of parsed responses over a flow of raw JSON strings. Each collect runs the
 * upstream once and feeds every string to a Gson-first collector, which emits one BaseHttpData per
 * string.
 */
package com.ixbevia.coslove.mvp.groupchat

import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AiGroupMsgViewModelStartGroupChatInlinedAsHttpDataClosure2(
    private val upstream: Flow<String>,
    private val asHttpDataSource: Flow<*>
) : Flow<BaseHttpData<String>> {

    override suspend fun collect(collector: FlowCollector<BaseHttpData<String>>) {
        upstream.collect(
            StartGroupChatAsHttpDataGsonCollector(
                collector, asHttpDataSource
            )
        )
    }
}
