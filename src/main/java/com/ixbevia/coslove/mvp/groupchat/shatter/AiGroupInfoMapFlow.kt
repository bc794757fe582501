/*
 * Maps a flow of data objects to AIGroupDetailInfo by collecting the source through
 * AiGroupInfoMapCollector, so each item updates the shatter and the session info for groupId
 * before it is emitted.
 */
package com.ixbevia.coslove.mvp.groupchat.shatter

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.AIGroupDetailInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AiGroupInfoMapFlow(
    private val source: Flow<JSONObject>,
    private val shatter: AIGroupDetailShatter,
    private val groupId: String
) : Flow<AIGroupDetailInfo> {
    override suspend fun collect(collector: FlowCollector<AIGroupDetailInfo>) {
        source.collect(AiGroupInfoMapCollector(collector, shatter, groupId))
    }
}
