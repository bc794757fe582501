/*
 * Handles a failure in the voice-clone text flow by showing a retry toast and printing the stack
 * trace, without emitting anything to the collector.
 */
package com.ixbevia.coslove.mvp.record.vm

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.utils.AppUtils
import com.luck.picture.lib.utils.ToastUtils
import kotlinx.coroutines.flow.FlowCollector

internal class SoundViewModelGetVoiceCloneTextClosure2 : suspend (FlowCollector<JSONObject>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<JSONObject>, e: Throwable) {
        ToastUtils.showToast(AppUtils.getContext(), "获取文案失败,请重试")
        e.printStackTrace()
    }
}
