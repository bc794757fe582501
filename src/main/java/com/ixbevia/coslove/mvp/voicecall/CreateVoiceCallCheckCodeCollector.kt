/*
 * Unwraps a parsed HTTP envelope into its VoiceCallInfo payload and passes only the payload on,
 * throwing instead when the response reports failure.
 */
package com.ixbevia.coslove.mvp.voicecall

import com.ixbevia.coslove.bean.VoiceCallInfo
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.FlowCollector

class CreateVoiceCallCheckCodeCollector<T>(
    private val downstream: FlowCollector<VoiceCallInfo>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val result = value as BaseHttpData<VoiceCallInfo>
        // code 不为0且 msg 不是“成功”时抛出异常
        if (result.code != 0 && result.msg != "成功") {
            // Reached only when code is nonzero and msg differs from the success text, so code 5
            // with msg "成功" still emits its data.
            throw IllegalArgumentException(if(result.msg == "成功") "" else result.msg)
        }
        val resultData = result.data
        downstream.emit(resultData)
    }
}
