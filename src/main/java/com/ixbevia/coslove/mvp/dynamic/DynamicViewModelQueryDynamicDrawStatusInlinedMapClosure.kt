/*
 * Wraps an upstream Flow of JSONObject, and each collect subscribes to it through a
 * DynamicDrawStatusMapCollector, so parsing runs per element and only once a terminal collect
 * starts.
 */
package com.ixbevia.coslove.mvp.dynamic

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.DynamicImage

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 查询动态 状态结果 解析
 */
class DynamicViewModelQueryDynamicDrawStatusInlinedMapClosure(private val flowFrom: Flow<JSONObject>) :
    Flow<Pair<List<DynamicImage>, @JvmSuppressWildcards Int>> {
    override suspend fun collect(collector: FlowCollector<Pair<List<DynamicImage>, @JvmSuppressWildcards Int>>) {

        val consumer = DynamicDrawStatusMapCollector<JSONObject>(collector)

        flowFrom.collect(consumer)

    }

}
