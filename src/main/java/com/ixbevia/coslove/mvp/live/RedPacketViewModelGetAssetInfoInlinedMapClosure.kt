/*
 * Runs the asset info stream through AssetInfoCallbackCollector, which stores the limits and
 * invokes the callback, so collectors receive Unit or null for each item.
 */
package com.ixbevia.coslove.mvp.live

import com.ixbevia.coslove.bean.AssetInfoBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RedPacketViewModelGetAssetInfoInlinedMapClosure(
    private val upstream: Flow<AssetInfoBean?>,
    private val callback: ((AssetInfoBean?) -> Unit)?,
) : Flow<Unit?> {
    override suspend fun collect(collector: FlowCollector<Unit?>) {
        upstream.collect(AssetInfoCallbackCollector(collector, callback))
    }
}
