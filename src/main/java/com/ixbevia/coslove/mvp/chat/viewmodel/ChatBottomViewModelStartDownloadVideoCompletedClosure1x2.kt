/*
 * Progress callback that publishes each counted value to createVideoLd as a CreateResult whose
 * onCompleted flag is already true.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.ixbevia.coslove.bean.CreateVideo

class ChatBottomViewModelStartDownloadVideoCompletedClosure1x2(
    private val model: ChatBottomViewModel
) : suspend (Int) -> Unit {
    override suspend fun invoke(progress: Int) {
        model.createVideoLd.value =
            CreateVideo.CreateResult(pro = progress, onCompleted = true)
    }
}
