/*
 * Reads msgId and url from each payload, writes the url to the local database for that message,
 * then emits both as a pair.
 */
package com.ixbevia.coslove.mvp.storychat.chat.shatter

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.manager.db.RoomManager
import kotlinx.coroutines.flow.FlowCollector

class VoicePlayUrlMapCollector<T>(
    private val collector: FlowCollector<Pair<String, String>>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val jsonObject = value as JSONObject
        val msgId = jsonObject.getString("msgId")
        val url = jsonObject.getString("url")
        // The local update runs before emit, so a failure here keeps the pair from reaching
        // downstream.
        RoomManager.aiGroup().updateVoiceUrl(msgId, url)
        collector.emit(Pair(msgId, url))
    }
}
