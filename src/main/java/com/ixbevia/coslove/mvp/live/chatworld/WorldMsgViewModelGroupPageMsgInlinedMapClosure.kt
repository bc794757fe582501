/*
 * Passes each JSONObject through unchanged. When faultTag is 1, it first logs and then clears the
 * stored fault flag for firstMsgId in the group chat database.
 */
package com.ixbevia.coslove.mvp.live.chatworld

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.manager.db.code.GroupChatRoomDb
import com.ixbevia.coslove.utils.KLog
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WorldMsgViewModelGroupPageMsgInlinedMapClosure(
    private val upstream: Flow<JSONObject>,
    private val faultTag: Int,
    private val firstMsgId: String,
    private val groupId: String?,
) : Flow<JSONObject> {
    override suspend fun collect(collector: FlowCollector<JSONObject>) {
        upstream.collect(object : FlowCollector<JSONObject> {
            override suspend fun emit(value: JSONObject) {
                // The check runs for every upstream value, so the update repeats once per
                // emission. Downstream sees a value only after the update call returns.
                if (faultTag == 1) {
                    KLog.i(
                        "WorldMsgViewModel",
                        "取消标记 firstMsgId = $firstMsgId"
                    )
                    GroupChatRoomDb.dao()
                        .updateFaultTag(
                            groupId = groupId ?: "",
                            msgId = firstMsgId,
                            fault = 0
                        )
                }
                collector.emit(value)
            }
        })
    }
}
