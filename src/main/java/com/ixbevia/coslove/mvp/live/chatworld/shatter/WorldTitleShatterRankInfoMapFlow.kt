/*
 * Wraps a flow of nullable JSON arrays as a Unit flow. Each collection forwards every upstream
 * array to a RankInfoAvatarCollector built from the downstream collector and the shatter.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter

import com.alibaba.fastjson.JSONArray
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class WorldTitleShatterRankInfoMapFlow(
    private val flow: Flow<JSONArray?>,
    private val shatter: WorldTitleShatter
) : Flow<Unit?> {
    override suspend fun collect(collector: FlowCollector<Unit?>) {
        flow.collect(RankInfoAvatarCollector(collector, shatter))
    }
}
