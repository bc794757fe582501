/*
 * Builds a detail request from whichever conversation id, plot id and order number the bean holds,
 * runs it with netRequest in the caller's scope, and on success copies the audio URL and length
 * onto that same bean and passes the response to PlayControlManager.checkToPlayMission; a failure
 * is only logged.
 */
package com.ixbevia.coslove.mvp.aitheater.play.manager

import com.ixbevia.coslove.bean.AIConversation
import com.ixbevia.coslove.http.requester.aiTheaterApi
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.netRequest

import kotlinx.coroutines.CoroutineScope

/**
 * Requests the voice of a conversation and stores the result on the given bean.
 */
internal class GenPlotManagerCheckFeedConVoiceClosure(
    private val bean: AIConversation?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        scope.netRequest {
            val params = HashMap<String, Any>()
            bean?.id?.let { params.put("conversationId", it) }
            bean?.plotId?.let { params.put("plotId", it) }
            bean?.let { params.put("orderNum", it.orderNum) }
            this.request {
                aiTheaterApi.genConDetail(params)
            }
            this.success {
                KLog.i("AITheaterTag", "语音加载成功${bean?.id}:$it")
                bean?.audioUrl = it?.audioUrl
                bean?.audioLength = it?.audioLength
                // This flag is set even when the response is null, so the bean counts as fed
                // without any audio.
                bean?.hasFeedVoice = true
                it?.let {
                    PlayControlManager.checkToPlayMission(it)
                }
            }
            this.error {
                KLog.i("AITheaterTag", "语音加载失败${bean?.id}:$it")

            }
        }
    }
}
