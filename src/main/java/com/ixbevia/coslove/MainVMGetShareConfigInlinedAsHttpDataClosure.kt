/*
 * A cold Flow that, on every collect, runs the string source through AsHttpDataFastJsonCollector,
 * so each string reaches the caller as a parsed envelope, fastjson tried before Gson.
 */
package com.ixbevia.coslove

import com.ixbevia.coslove.bean.ChatShareConfig
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * @Desc (JSON 转换数据)
 */
class MainVMGetShareConfigInlinedAsHttpDataClosure(private val source: Flow<String>, private val receiver: Flow<*>) :
        Flow<BaseHttpData<ChatShareConfig>> {

    override suspend fun collect(collector: FlowCollector<BaseHttpData<ChatShareConfig>>) {
        source.collect(AsHttpDataFastJsonCollector(collector, receiver))
    }
}
