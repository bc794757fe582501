/*
 * Watches voice-creation query results as they pass through. Each JSONObject is logged, and its
 * status field decides whether the view model's upload state is updated and hasResult is set.
 * Every value, whatever its status, is then emitted unchanged downstream.
 */
package com.ixbevia.coslove.mvp.record.vm

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.KLog
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.FlowCollector

/**
 * 根据音色创建结果的status更新上传状态，并原样发射
 */
class MapStatusCollector(
    private val unsafeFlow: FlowCollector<JSONObject>,
    private val viewModel: SoundViewModel,
    private val hasResult: AtomicReference<Boolean?>
) : FlowCollector<JSONObject> {
    override suspend fun emit(value: JSONObject) {
        value.let {
            KLog.i(viewModel.TAG, "音色创建结果查询 = ${it.toJSONString()}")
            val status = it.getIntValue("status")
            val voiceId = it.getString("voiceId")
            // Only statuses 2 and 3 change state; any other status, including a missing one read
            // as 0, leaves hasResult untouched.
            when (status) {
                //2 成功
                2 -> {
                    viewModel.uploadStateLD.postValue(
                        SoundUploadTaskState.RequestResultSuccess(voiceId)
                    )
                    hasResult.set(true)
                }
                //3 已失败
                3 -> {
                    viewModel.uploadStateLD.postValue(SoundUploadTaskState.RequestResultFail("音色克隆失败，请重试"))
                    hasResult.set(true)
                }
            }
            unsafeFlow.emit(it)
        }
    }
}
