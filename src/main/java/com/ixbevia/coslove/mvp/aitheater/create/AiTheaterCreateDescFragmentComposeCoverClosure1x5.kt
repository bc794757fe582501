/*
 * Handles a failure of the cover flow by logging the error message and hiding the loading
 * indicator, so the screen does not stay in its loading state.
 */
package com.ixbevia.coslove.mvp.aitheater.create

import com.ixbevia.coslove.utils.KLog

import kotlinx.coroutines.flow.FlowCollector

internal class AiTheaterCreateDescFragmentComposeCoverClosure1x5(private val owner: AiTheaterCreateDescFragment) :
    suspend (FlowCollector<Boolean>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Boolean>, error: Throwable) {
        KLog.e("CreateGroupChatActivity", "setAvatarViewAndCommitData = ${error.message}")
        (owner.activity as AiTheaterCreateActivity).dismissLoading()
    }
}
