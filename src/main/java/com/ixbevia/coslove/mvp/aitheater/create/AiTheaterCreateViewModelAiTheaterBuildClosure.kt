/*
 * Builds and collects a cold flow chain for one create request: a source flow seeded with the
 * request feeds three mapping stages in order, each wrapping the previous flow, with the view
 * model and needPublish passed to the stages that use them.
 */
package com.ixbevia.coslove.mvp.aitheater.create

import com.ixbevia.coslove.bean.RequestCreateAiTheaterBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class AiTheaterCreateViewModelAiTheaterBuildClosure(
    private val request: RequestCreateAiTheaterBean,
    private val model: AiTheaterCreateViewModel,
    private val needPublish: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val source = flow(AiTheaterCreateViewModelAiTheaterBuildClosure1x1(request))
        val requestFlow: Flow<RequestCreateAiTheaterBean?> =
            AiTheaterCreateViewModelAiTheaterBuildInvokeSuspendInlinedMapClosure1x1(source, model, request)
        val textFlow: Flow<String?> =
            AiTheaterCreateViewModelAiTheaterBuildInvokeSuspendInlinedMapClosure1x2(requestFlow, model)
        // Because catch comes after the last stage, it handles exceptions from every upstream
        // stage but not from the collector passed to collect.
        AiTheaterCreateViewModelAiTheaterBuildInvokeSuspendInlinedMapClosure1x3(textFlow, needPublish, model)
            .catch(AiTheaterCreateViewModelAiTheaterBuildClosure1x5(model))
            .collect(AiTheaterCreateViewModelAiTheaterBuildClosure1x6)
    }
}
