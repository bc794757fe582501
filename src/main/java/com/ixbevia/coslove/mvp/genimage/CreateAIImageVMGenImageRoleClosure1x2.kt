/*
 * On a successful role request, stores the returned task id in the shared manager, sets the view
 * model's status to 1 and posts SwitchPageEvent(0) on the event bus.
 */
package com.ixbevia.coslove.mvp.genimage

import com.ixbevia.coslove.base.bus.EventBusUtils
import com.ixbevia.coslove.bean.GenImageResultInfo
import com.ixbevia.coslove.bean.SwitchPageEvent
import com.ixbevia.coslove.mvp.genimage.manager.GenCommonManager

internal class CreateAIImageVMGenImageRoleClosure1x2(
    private val vm: CreateAIImageVM
) : (GenImageResultInfo) -> Unit {
    override fun invoke(info: GenImageResultInfo) {
        GenCommonManager.getInstance().taskId = info.taskId
        vm.curStatus = 1
        EventBusUtils.post(SwitchPageEvent(0))
    }
}
