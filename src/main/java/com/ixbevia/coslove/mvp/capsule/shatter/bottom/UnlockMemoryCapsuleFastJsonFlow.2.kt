/*
 * Collects the upstream String flow through a new UnlockMemoryCapsuleFastJsonCollector each time
 * it is collected. Parsing therefore happens lazily, per value, on the collecting coroutine.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.bottom

import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * unlockMemoryCapsule 的 fastjson 解析 Flow：
 * 上游 [String] 经 [UnlockMemoryCapsuleFastJsonCollector] 解析为 [BaseHttpData] 后下发。
 */
internal class UnlockMemoryCapsuleFastJsonFlow(
    private val upstream: Flow<String>,
    private val fastJsonFlow: Flow<BaseHttpData<String>>
) : Flow<BaseHttpData<String>> {

    override suspend fun collect(collector: FlowCollector<BaseHttpData<String>>) {
        upstream.collect(UnlockMemoryCapsuleFastJsonCollector(collector, fastJsonFlow))
    }
}
