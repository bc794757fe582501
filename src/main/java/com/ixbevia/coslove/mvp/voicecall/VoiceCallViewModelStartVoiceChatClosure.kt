/*
 * Starts a voice chat for the room in info. It reads the stored chat turns for the current member
 * and the call's role, keeps at most 30 that pass isTypeForContext, and reverses them. It sends
 * them with the room id to hostApi.startVoiceChat. The response is wrapped as a flow of
 * BaseHttpData<String> and passed through a code-check flow and an error handler. The flow is then
 * launched in model.viewModelScope, not in the scope handed to invoke.
 */
package com.ixbevia.coslove.mvp.voicecall

import androidx.collection.arrayMapOf
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.VoiceCallInfo
import com.ixbevia.coslove.bean.VoiceCallMsgContextBean
import com.ixbevia.coslove.manager.db.RoomManager
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.kt.hostApi
import com.ixbevia.coslove.utils.kt.memberId
import com.ixbevia.coslove.utils.kt.toRequestBody
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.withContext

internal class VoiceCallViewModelStartVoiceChatClosure(
    private val info: VoiceCallInfo,
    private val model: VoiceCallViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val turns = mutableListOf<VoiceCallMsgContextBean>()
        var curRepeat = 0
        // A null role is queried as an empty string. If the query returns null, turns stays empty
        // and the request carries only roomId.
        RoomManager.aiChat().getChatTurnsContext(scope.memberId(), info.role?:"")?.let { list ->
            // keep at most 30 context turns
            for (i in list) {
                // curRepeat counts only turns that pass the filter, so skipped entries do not use
                // up the cap. For example, 50 stored turns where every other one qualifies give 25
                // turns.
                if(curRepeat >= 30) break
                if(i.isTypeForContext()){
                    turns.add(i.toVoiceCallContext())
                    curRepeat ++
                }
            }
        }
        // The first 30 qualifying turns, in storage order, are sent in reverse of that order.
        turns.reverse()
        withContext(Dispatchers.Main){
            val arrayMapOf = arrayMapOf<String, Any?>(
                "roomId" to info.roomId
            )
            // When there is no context, the key is left out rather than sent as an empty list.
            if(turns.isNotEmpty()) arrayMapOf[ "chatContexts"] = turns
            val response = hostApi.startVoiceChat(arrayMapOf.toRequestBody())
            val httpData: Flow<BaseHttpData<String>> = if (String::class is JSONObject) {
                VoiceCallViewModelStartVoiceChatInvokeSuspendInlinedAsHttpDataClosure1x2x1(response, response)
            } else {
                VoiceCallViewModelStartVoiceChatInvokeSuspendInlinedAsHttpDataClosure1x2x2(response, response)
            }
            // flowOn moves the upstream parsing and code check onto IO_COS_LOVE. catch handles
            // errors from those stages, and launchIn starts collection without waiting for it.
            VoiceCallViewModelStartVoiceChatInvokeSuspendInlinedCheckCodeClosure1x2x1(httpData)
                .catch(VoiceCallViewModelStartVoiceChatInvokeSuspendInlinedCheckCodeClosure1x2x2())
                .flowOn(Dispatchers.IO_COS_LOVE)
                .launchIn(model.viewModelScope)
        }
    }
}
