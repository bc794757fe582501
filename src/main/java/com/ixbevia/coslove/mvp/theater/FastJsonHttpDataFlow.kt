/*
 * Turns an untyped upstream flow into BaseHttpData<String> items by collecting it as Strings
 * through UpdateNickNameHttpDataCollector, which also receives the source flow as Strings.
 */
package com.ixbevia.coslove.mvp.theater

import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 使用 FastJson 进行Json转模型
 */
class FastJsonHttpDataFlow(
    private val upstream: Flow<Any?>,
    val source: Flow<Any?>
) : Flow<BaseHttpData<String>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<String>>) {
        (upstream as Flow<String>).collect(UpdateNickNameHttpDataCollector(collector, source as Flow<String>))
    }
}
