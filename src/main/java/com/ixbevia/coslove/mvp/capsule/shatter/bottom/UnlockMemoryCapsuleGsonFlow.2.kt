/*
 * Routes each collection of the upstream String flow through a fresh
 * UnlockMemoryCapsuleGsonCollector. Each string yields one BaseHttpData<String>, parsed with Gson
 * first and fastjson as fallback.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.bottom

import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * unlockMemoryCapsule 的 Gson 解析 Flow：[String]→[BaseHttpData]（Gson 失败→ fastjson 兜底）
 */
internal class UnlockMemoryCapsuleGsonFlow(
    private val upstream: Flow<String>,
    private val gsonFlow: Flow<String>,
) : Flow<BaseHttpData<String>> {

    override suspend fun collect(collector: FlowCollector<BaseHttpData<String>>) {
        upstream.collect(UnlockMemoryCapsuleGsonCollector(collector, gsonFlow))
    }
}
