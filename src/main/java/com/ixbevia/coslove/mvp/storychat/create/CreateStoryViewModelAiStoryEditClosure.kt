/*
 * Runs an AI story edit as a coroutine flow built from the request. Each value goes through image
 * upload, then the story edit call, then is posted to one of two LiveData fields. A catch step
 * built with the view model handles any thrown error, and collect starts the whole chain.
 */
package com.ixbevia.coslove.mvp.storychat.create

import com.ixbevia.coslove.bean.RequestCreateStoryBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

internal class CreateStoryViewModelAiStoryEditClosure(
    private val request: RequestCreateStoryBean,
    private val model: CreateStoryViewModel,
    private val needPublish: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        CreateStoryViewModelAiStoryEditInvokeSuspendInlinedMapClosure1x1(
            flow(CreateStoryViewModelAiStoryEditClosure1x1(request)),
            request
        )
            .map { model.uploadImgIfNeed(request) }
            .map { if (it == null) null else model.editStory(it) }
            .map {
                // A null result is still posted, so observers get a value when upload or edit
                // yields nothing.
                if (it == null) {
                    // needPublish picks aiStoryPublicLd over aiStoryBuildLd. postValue can be
                    // called from any thread.
                    if (needPublish) {
                        model.aiStoryPublicLd.postValue(null)
                    } else {
                        model.aiStoryBuildLd.postValue(null)
                    }
                } else {
                    if (needPublish) {
                        model.aiStoryPublicLd.postValue(it)
                    } else {
                        model.aiStoryBuildLd.postValue(it)
                    }
                }
                // Only signals that the result has been posted
                1
            }
            .catch(CreateStoryViewModelAiStoryEditClosure1x6(model))
            .collect(CreateStoryViewModelAiStoryEditClosure1x7)
    }
}
