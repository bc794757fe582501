/*
 * Reacts to each avatar URL by sending the create-AI-group request and driving its response to
 * completion inside emit. The response string flow is parsed, checked by CheckCodeOnlyFlow, and
 * handed to CreateGroupChatViewModelBuildAIGroupEmitInlinedMapClosure1x3x1 with the model and
 * info. Any upstream failure goes to handleCreateAiGroupFailure.
 */
package com.ixbevia.coslove.mvp.groupchat.group.create

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.RequestCreateGroupInfo
import com.ixbevia.coslove.http.requester.ParamsHelper
import com.ixbevia.coslove.utils.kt.getHostApi
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map

class BuildAiGroupCollector(
    private val info: RequestCreateGroupInfo,
    private val scope: CoroutineScope,
    private val model: CreateGroupChatViewModel
) : FlowCollector<String> {
    override suspend fun emit(avatarUrl: String) {
        // The URL is written into info before info is serialized, so the request body carries it;
        // info is changed in place.
        info.avatarUrl = avatarUrl
        val response: Flow<String> = getHostApi(scope).createAiGroup(ParamsHelper.getBodyJson(info))
        // A KClass is never a JSONObject, so the Gson parser always runs first
        val httpData: Flow<BaseHttpData<JSONObject>> = if (JSONObject::class is JSONObject) {
            AsHttpDataFastJsonFlow(response, response)
        } else {
            AsHttpDataGsonFlow(response, response)
        }
        CreateGroupChatViewModelBuildAIGroupEmitInlinedMapClosure1x3x1(CheckCodeOnlyFlow(httpData), model, info)
            .catch {
                // catch covers only the stages above it, so an exception thrown by
                // handleCreateAiGroupFailure itself leaves emit.
                handleCreateAiGroupFailure(it, model, info)
            }
            .collect()
    }
}
