/*
 * Reads aiGroupId from each response data object and hands it to the view model. It clears the
 * draft, posts the id paired with the request info to groupIdLd, and calls
 * createAiGroupMessageNote, then emits one Unit.
 */
package com.ixbevia.coslove.mvp.groupchat.group.create

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.RequestCreateGroupInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CreateGroupChatViewModelBuildAIGroupEmitInlinedMapClosure1x3x1(
    private val upstream:Flow<JSONObject>,
    private val viewModel: CreateGroupChatViewModel,
    private val info: RequestCreateGroupInfo
):Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect {
            // getString gives null when the key is absent, and that null is passed to both later
            // calls.
            val aiGroupId = it.getString("aiGroupId")
            viewModel.clearDraft()
            viewModel.groupIdLd.postValue(aiGroupId to info)
            viewModel.createAiGroupMessageNote(aiGroupId,info)
            collector.emit(Unit)
        }
    }
}
