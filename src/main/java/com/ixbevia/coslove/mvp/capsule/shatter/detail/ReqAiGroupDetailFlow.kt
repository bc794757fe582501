/*
 * Wraps an upstream flow of JSON objects. For each object, it stores the AI group's avatar, name
 * and story flag in the session, puts the held detail pair into the view model's live data, then
 * emits one Unit. Nothing runs until collect is called.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.detail

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.DetailCommon
import com.ixbevia.coslove.bean.CapsuleDetail
import com.ixbevia.coslove.manager.SessionManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ReqAiGroupDetailFlow(
    private val flow: Flow<JSONObject>,
    private val aiGroupId: String,
    private val viewModel: ReqCapsuleDetailViewModel,
    private val detail: Pair<DetailCommon, CapsuleDetail>
    ) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        flow.also {
            collector.run {
                this@ReqAiGroupDetailFlow.flow.collect {
                    it.apply {
                        val avatarUrl = it.getString("avatarUrl")
                        val name = it.getString("name")
                        val isExclusive = it.getBooleanValue("isExclusive")
                        // getBooleanValue reads a missing key as false, while getString gives
                        // null.
                        val isStory = it.getBooleanValue("isStory")
                        SessionManager.putSessionInfo(aiGroupId, avatarUrl, name, isStory)
                        viewModel.detailLd.value = detail
                        emit(Unit)
                    }
                }

            }
        }
    }
}
