/*
 * Error handler for the asset info request that only prints the stack trace and emits nothing
 * further.
 */
package com.ixbevia.coslove.mvp.live

import com.ixbevia.coslove.bean.AssetInfoBean
import kotlinx.coroutines.flow.FlowCollector

internal class RedPacketViewModelGetAssetInfoClosure :
    suspend (FlowCollector<AssetInfoBean?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<AssetInfoBean?>, e: Throwable) {
        e.printStackTrace()
    }
}
