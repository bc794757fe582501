/*
 * Each collection runs upstream through a new AvatarNicknameMapCollector, so every list page
 * becomes one Unit after the local profile updates.
 */
package com.ixbevia.coslove.mvp.live.chatworld

import com.alibaba.fastjson.JSONObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AvatarNicknameMapFlow(
    private val upstream: Flow<JSONObject>
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(AvatarNicknameMapCollector(collector))
    }
}
