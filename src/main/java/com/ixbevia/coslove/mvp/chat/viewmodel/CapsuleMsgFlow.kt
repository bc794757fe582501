/*
 * Turns an untyped upstream flow into a Flow<Unit>: collecting it collects the source through a
 * CapsuleLoadedCollector built from the downstream collector, view model and capsule id.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 将上游的每个值交给 CapsuleMsgCollector 处理并向下游发出 Unit 的 Flow
 */
class CapsuleMsgFlow(
        private val source: Flow<Any?>,
        private val viewModel: CapsuleChatViewModel,
        private val capsuleId: String
) : Flow<Unit> {
    /**
     * Each call starts a new collection of source, so separate collectors never share one upstream
     * collection.
     */
    override suspend fun collect(collector: FlowCollector<Unit>) {
        source.collect(
                CapsuleLoadedCollector(
                        collector = collector,
                        viewModel = viewModel,
                        capsuleId = capsuleId
                )
        )
    }
}
