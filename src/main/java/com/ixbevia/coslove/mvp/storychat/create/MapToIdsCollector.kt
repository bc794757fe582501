/*
 * For each response object, reads aiGroupId and storyId, records session info for that aiGroupId
 * from the request's cover and name, then emits the pair downstream. The session is stored before
 * the pair is emitted.
 */
package com.ixbevia.coslove.mvp.storychat.create

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.RequestCreateStoryBean
import com.ixbevia.coslove.manager.SessionManager
import kotlinx.coroutines.flow.FlowCollector
import kotlin.Pair

/**
 * Stores the session info, then emits Pair(aiGroupId, storyId).
 */
class MapToIdsCollector<in T>(
    private val downstream: FlowCollector<Pair<String, String>>,
    private val request: RequestCreateStoryBean
) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    val it = value as JSONObject
    // A missing key becomes an empty string, so both members of the pair are non-null. For
    // example, {"storyId":"9"} yields Pair("", "9").
    val aiGroupId = it.getString("aiGroupId") ?: ""
    val storyId = it.getString("storyId") ?: ""
    SessionManager.putSessionInfo(aiGroupId, request.cover, request.name, true)
    downstream.emit(Pair(aiGroupId, storyId))
  }
}
