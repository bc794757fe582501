/*
 * Pulls content from each data object, saves it, then forwards it.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.manager.db.RoomManager
import kotlinx.coroutines.flow.FlowCollector

class RequestDiffChatModeMapCollector(
    private val collector: FlowCollector<String>,
    private val role: String,
    private val msgId: String
) : FlowCollector<JSONObject> {
    override suspend fun emit(value: JSONObject) {
        val content = value.getString("content")
        // The save happens before emit, so a failed save keeps the string from reaching downstream
        // collectors and the callback.
        RoomManager.aiChat().setComparedContent(role, msgId, content)
        collector.emit(content)
    }
}
