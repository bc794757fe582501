/*
 * A cold Flow that, on every collect, runs the string source through AsHttpDataGsonCollector, so
 * each string arrives parsed as an envelope, Gson tried first.
 */
package com.ixbevia.coslove

import com.ixbevia.coslove.bean.ChatShareConfig
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MainVMGetShareConfigInlinedAsHttpDataClosure2(private val source: Flow<String>, private val receiver: Flow<*>) :
        Flow<BaseHttpData<ChatShareConfig>> {

    override suspend fun collect(collector: FlowCollector<BaseHttpData<ChatShareConfig>>) {
        source.collect(AsHttpDataGsonCollector(collector, receiver))
    }
}
