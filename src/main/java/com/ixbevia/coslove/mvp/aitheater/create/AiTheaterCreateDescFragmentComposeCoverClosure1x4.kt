/*
 * Captures the composed cover view as an image file and hides the loading indicator. On success it
 * stores the file path as the draft's cover, shows that cover and rechecks the UI.
 */
package com.ixbevia.coslove.mvp.aitheater.create

import kotlinx.coroutines.flow.FlowCollector

internal class AiTheaterCreateDescFragmentComposeCoverClosure1x4(private val owner: AiTheaterCreateDescFragment) :
    suspend (FlowCollector<Boolean>, Throwable?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Boolean>, error: Throwable?) {
        // The error argument is never read, so the capture runs whether or not the upstream
        // failed; it throws if binding is null.
        val file = owner.saveViewAsImage(owner.binding?.clComposeCover!!)
        (owner.activity as AiTheaterCreateActivity).dismissLoading()

        if (null != file) {
            (owner.activity as AiTheaterCreateActivity).dismissLoading()
            // The draft is updated before the cover is shown and the UI is rechecked.
            owner.draftBean.cover = file.absolutePath
            owner.setUpTheaterCover(file.absolutePath)
            owner.checkUI()
        }
    }
}
