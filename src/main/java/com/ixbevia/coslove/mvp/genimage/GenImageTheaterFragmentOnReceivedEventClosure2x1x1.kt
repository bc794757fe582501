/*
 * Handles the result string of image creation. It always hides the loading dialog, and only for a
 * non-empty result posts an AICreateImageResultEvent and finishes the activity.
 */
package com.ixbevia.coslove.mvp.genimage

import com.ixbevia.coslove.base.bus.EventBusUtils
import com.ixbevia.coslove.bean.AICreateImageResultEvent

class GenImageTheaterFragmentOnReceivedEventClosure2x1x1(private val fragment: GenImageTheaterFragment):(String?) -> Unit {
    override fun invoke(result: String?) {
        fragment.loadingDialog.dismiss()
        if (!result.isNullOrEmpty()) {
            EventBusUtils.post(
                AICreateImageResultEvent(
                    taskId =  fragment.viewmodel?.getCurTaskId(),
                    url = result,
                    localPath = result
                )
            )
            fragment.activity?.finish();
        }
    }
}
