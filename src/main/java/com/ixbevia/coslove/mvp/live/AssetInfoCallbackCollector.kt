/*
 * Each item from the asset-info flow updates the three stored red packet limits, then the
 * downstream collector receives Unit when a callback is set, or null when none is.
 */
package com.ixbevia.coslove.mvp.live

import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.bean.AssetInfoBean
import kotlinx.coroutines.flow.FlowCollector

/** Stores the non-zero red packet limits, then hands the asset info to the callback. */
class AssetInfoCallbackCollector(
    private val collector: FlowCollector<Unit?>,
    private val callback: ((AssetInfoBean?) -> Unit)?,
) : FlowCollector<AssetInfoBean?> {
    override suspend fun emit(value: AssetInfoBean?) {
        // Zero or null fields leave the previously stored limit untouched.
        value?.number?.takeIf { it != 0 }?.let { KvModel.redPacketLimit = it }
        value?.maxEnergy?.takeIf { it != 0 }?.let { KvModel.redPacketEnergyLimit = it }
        value?.maxStone?.takeIf { it != 0 }?.let { KvModel.redPacketStoneLimit = it }
        collector.emit(
            callback?.let {
                callback(value)
            }
        )
    }
}
