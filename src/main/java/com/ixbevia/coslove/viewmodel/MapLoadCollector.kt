/*
 * For each JSONObject, clears the BgVM loading flag, starts a preload of the current background
 * image, then emits Unit downstream.
 */
package com.ixbevia.coslove.viewmodel

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.ImageUtil
import com.ixbevia.lib.common.utils.AppUtils
import kotlinx.coroutines.flow.FlowCollector

class MapLoadCollector<T>(private val collector: FlowCollector<T>, private val vm:BgVM) : FlowCollector<JSONObject> {
    override suspend fun emit(value: JSONObject) {
        vm._showLoading.value = false
        ImageUtil.preLoadImage(AppUtils.getContext(), vm.curImageBg?.imgUrl, SetAiGroupBackgroundCallBack(vm))
        // The cast relies on T being Unit, as BgVMSetAiGroupBackgroundInlinedMapClosure supplies.
        collector.emit(Unit as T)
    }
}
