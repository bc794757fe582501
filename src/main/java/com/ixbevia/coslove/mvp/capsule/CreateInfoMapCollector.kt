/*
 * Maps each JSON payload to a TheaterSimpleInfo, stores it in CreateCapsuleViewModel, then emits
 * Unit so downstream stages run after the update.
 */
package com.ixbevia.coslove.mvp.capsule

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.TheaterSimpleInfo
import com.ixbevia.coslove.utils.GsonUtil
import kotlinx.coroutines.flow.FlowCollector

class CreateInfoMapCollector<T>(
    private val downStream: FlowCollector<Unit>,
    private val viewModel: CreateCapsuleViewModel
) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Values that are not a JSONObject throw ClassCastException.
        val result = value as JSONObject
        val theaterSimpleInfo: TheaterSimpleInfo =
            GsonUtil.gson.fromJson(result.toJSONString(), TheaterSimpleInfo::class.java)
        viewModel.sourceOnline = theaterSimpleInfo.sourceOnline
        // postValue, unlike setting value, works off the main thread.
        viewModel.theaterSimpleInfoLd.postValue(theaterSimpleInfo)
        downStream.emit(Unit)
    }
}
