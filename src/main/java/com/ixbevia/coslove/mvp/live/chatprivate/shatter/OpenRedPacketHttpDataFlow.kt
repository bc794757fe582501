/*
 * Exposes a raw-string flow as a Flow<BaseHttpData<Any>>. Collecting it collects unsafeTransform
 * and passes every string through OpenRedPacketHttpDataCollector for parsing.
 */
package com.ixbevia.coslove.mvp.live.chatprivate.shatter

import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OpenRedPacketHttpDataFlow(private val unsafeTransform: Flow<String>,
                                private val flow: Flow<String>) : Flow<BaseHttpData<Any>> {

    override suspend fun collect(collector: FlowCollector<BaseHttpData<Any>>) {
        // Each call to collect starts a new collection of unsafeTransform.
        unsafeTransform.collect(OpenRedPacketHttpDataCollector(collector,flow))
    }
}
