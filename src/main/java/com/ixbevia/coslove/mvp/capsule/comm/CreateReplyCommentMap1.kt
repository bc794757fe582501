/*
 * Maps a flow of JSONObject payloads to CapsuleComment objects, one comment per object, by
 * collecting upstream through a CreateReplyCommentMap1Collector on each collection.
 */
package com.ixbevia.coslove.mvp.capsule.comm

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.CapsuleComment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CreateReplyCommentMap1(
    private val upstream: Flow<JSONObject>,
) : Flow<CapsuleComment> {
    override suspend fun collect(collector: FlowCollector<CapsuleComment>) {
        upstream.collect(CreateReplyCommentMap1Collector(collector))
    }
}
