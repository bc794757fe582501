/*
 * Stores the reply strings from each received JSONObject as inspiration notes for one session and
 * AI message, then emits the note lists read back for that session and message. The database
 * writes run inside emit, in the collecting coroutine. The emitted value is read from storage
 * rather than built from the JSON.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.manager.TimeManager
import com.ixbevia.coslove.manager.db.RoomManager
import com.ixbevia.coslove.manager.db.bean.InspirationNote
import com.ixbevia.coslove.utils.kt.memberId
import kotlinx.coroutines.flow.FlowCollector

class InspiredReplayNotesCollector(
    private val downstream: FlowCollector<List<List<InspirationNote?>?>>,
    private val role: String,
    private val lastAiMsgId:String,
    private val viewModel: InspirationReplyViewModel
) : FlowCollector<JSONObject> {

    override suspend fun emit(value: JSONObject) {
            val replays = value.getJSONArray("replays")
            // A missing replays array skips the inserts but still emits the stored lists.
            replays?.let {
                for (i in 0 until replays.size) {
                    val replay = replays[i]
                    replay?.let {
                        // Only string entries become notes; null and non-string entries are
                        // skipped.
                        if (it is String) {
                            InspirationNote().apply {
                                sessionId = role
                                memberId = viewModel.memberId()
                                content = it
                                timestamp = TimeManager.currentTimeMillis()
                                msgId = lastAiMsgId
                            }.let { note -> RoomManager.inspiration().insertReplace(note) }
                        }
                    }
                }
            }
            val inspirationList = RoomManager.inspiration().getInspirationList(role,lastAiMsgId)
            downstream.emit(inspirationList)
    }

}
