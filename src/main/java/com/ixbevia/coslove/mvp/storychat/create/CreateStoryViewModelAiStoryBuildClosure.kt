/*
 * Runs the AI story build as a cold flow and reports its result. A source flow built from the
 * request passes through three wrapping stages, which also take the request and the view model,
 * and ends as a nullable pair of strings. Each result is posted to one of two LiveData holders,
 * chosen by needPublish. Errors go to a catch handler that receives the view model, and a fixed
 * collector drains the stream.
 */
package com.ixbevia.coslove.mvp.storychat.create

import com.ixbevia.coslove.bean.RequestCreateStoryBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

internal class CreateStoryViewModelAiStoryBuildClosure(
    private val request: RequestCreateStoryBean,
    private val model: CreateStoryViewModel,
    private val needPublish: Boolean,
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        val source = flow(CreateStoryViewModelAiStoryBuildClosure1x1(request))
        val filled = CreateStoryViewModelAiStoryBuildInvokeSuspendInlinedMapClosure1x1(source, request)
        val mapped = CreateStoryViewModelAiStoryBuildInvokeSuspendInlinedMapClosure1x2(filled, model, request)
        val built = CreateStoryViewModelAiStoryBuildInvokeSuspendInlinedMapClosure1x3(mapped, model)
        built
            .map<Pair<String, String>?, Int> {
                // Post the result to the publish or build LiveData, then emit a completion marker
                if (it == null) {
                    // A null result is still posted, so whoever observes the chosen LiveData
                    // always gets a value, even when nothing was built.
                    if (needPublish) {
                        model.aiStoryPublicLd.postValue(null)
                    } else {
                        model.aiStoryBuildLd.postValue(null)
                    }
                } else if (needPublish) {
                    model.aiStoryPublicLd.postValue(it)
                } else {
                    model.aiStoryBuildLd.postValue(it)
                }
                // The 1 carries no data; it only gives the downstream collector something to
                // receive after the post.
                1
            }
            .catch(CreateStoryViewModelAiStoryBuildClosure1x6(model))
            .collect(CreateStoryViewModelAiStoryBuildClosure1x7)
    }
}
