/*
 * Success step of a cancel: stops the view model's image result job, clears the manager's task id
 * and queue flag, then runs the caller's callback.
 */
package com.ixbevia.coslove.mvp.genimage

import com.ixbevia.coslove.bean.GenImageResultInfo
import com.ixbevia.coslove.mvp.genimage.manager.GenCommonManager

internal class CreateAIImageVMCancelCreateImageClosure1x2(
    private val vm: CreateAIImageVM,
    private val callBack: () -> Unit
) : (GenImageResultInfo) -> Unit {
    override fun invoke(info: GenImageResultInfo) {
        vm.imgResultJob?.cancel()
        GenCommonManager.getInstance().taskId = null
        GenCommonManager.getInstance().needInQueue = false
        callBack()
    }
}
