/*
 * Maps a Flow of JSONObject replies to a Flow of RoleIdentity by collecting the upstream through
 * an EditIdentityMap2Collector that wraps the downstream collector. Nothing runs until collect is
 * called, and each collect collects the upstream again.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import androidx.collection.ArrayMap
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.RoleIdentity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IdentityEditDialogEditIdentityImplInlinedMapClosure2(
    private val upstream: Flow<JSONObject>,
    private val map: ArrayMap<String, Any?>,
    private val dialog: IdentityEditDialog
) : Flow<RoleIdentity> {

    override suspend fun collect(collector: FlowCollector<RoleIdentity>) {
        upstream.collect(EditIdentityMap2Collector(collector, map, dialog))
    }
}
