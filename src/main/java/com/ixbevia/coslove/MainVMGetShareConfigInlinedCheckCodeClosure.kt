/*
 * A cold Flow that, on every collect, passes the envelope source through CheckCodeCollector, so
 * failed responses throw and successful ones yield only ChatShareConfig.
 */
package com.ixbevia.coslove

import com.ixbevia.coslove.bean.ChatShareConfig
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * @Desc (检查接口返回并转换数据)
 */
class MainVMGetShareConfigInlinedCheckCodeClosure(private val source: Flow<BaseHttpData<ChatShareConfig>>) : Flow<ChatShareConfig> {

    override suspend fun collect(collector: FlowCollector<ChatShareConfig>) {
        source.collect(CheckCodeCollector(collector))
    }
}
