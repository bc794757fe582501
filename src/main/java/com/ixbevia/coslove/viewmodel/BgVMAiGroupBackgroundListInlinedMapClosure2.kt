/*
 * Flow stage that holds the BgVM and hands it to an AiGroupApplyCollector on every collect, so the
 * view model is updated only while collection is active.
 */
package com.ixbevia.coslove.viewmodel

import com.ixbevia.coslove.bean.ChooseBgBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 把 [ChooseBgBean] 中的各列表和 uploadStones 写入 [BgVM]，然后向下游发出 [Unit]。
 */
class BgVMAiGroupBackgroundListInlinedMapClosure2(
    private val upstream: Flow<ChooseBgBean>,
    private val vm: BgVM,
) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(AiGroupApplyCollector(collector, vm))
    }
}
