/*
 * Wraps a response flow so that each BaseHttpData is checked by CheckCodeCollector. Successful
 * payloads reach the collector, and others raise an exception carrying the server message.
 */
package com.ixbevia.coslove.mvp.live

import com.ixbevia.coslove.bean.AssetInfoBean
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RedPacketViewModelGetAssetInfoInlinedCheckCodeClosure(
    private val upstream: Flow<BaseHttpData<AssetInfoBean?>>,
) : Flow<AssetInfoBean?> {
    override suspend fun collect(collector: FlowCollector<AssetInfoBean?>) {
        upstream.collect(CheckCodeCollector<AssetInfoBean?>(collector))
    }
}
