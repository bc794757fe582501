/*
 * Wraps an upstream StoneInfo flow so that every upstream value yields exactly one Unit. When
 * aiGroupId is not blank, it first runs loadCapsuleImpl for that value and suspends until it
 * returns.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.bottom

import com.ixbevia.coslove.bean.DetailCommon
import com.ixbevia.coslove.bean.StoneInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * loadCapsule 中 `map` 的 Flow 包装：有 AI 群时去 [loadCapsuleImpl] 加载，
 * 上游每个值都转换为 Unit 下发。
 */
internal class LoadCapsuleMapFlow(
    private val upstream: Flow<StoneInfo>,
    private val viewModel: LoadCapsuleWithAiGroupViewModel,
    private val aiGroupId: String,
    private val common: DetailCommon,
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect { response ->
            if (aiGroupId.isBlank()) {
                // A blank id (empty or whitespace only) skips loading but still emits, so
                // downstream sees one Unit per value either way.
                collector.emit(Unit)
                return@collect
            }
            // The emit waits for this call. If it throws, the exception leaves collect and no Unit
            // is sent for that value.
            viewModel.loadCapsuleImpl(response, aiGroupId, common)
            collector.emit(Unit)
        }
    }
}
