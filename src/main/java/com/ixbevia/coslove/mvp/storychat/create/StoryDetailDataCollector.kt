/*
 * Checks each response envelope and forwards only its data payload, throwing when the response
 * counts as failed.
 */
package com.ixbevia.coslove.mvp.storychat.create

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.FlowCollector

class StoryDetailDataCollector(
    private val downstream: FlowCollector<JSONObject>
) : FlowCollector<BaseHttpData<JSONObject>> {
    /**
     * A response fails only when code is nonzero and msg is not "成功". For example, code 500 with
     * msg "成功" still passes, and the thrown message is always msg itself.
     */
    override suspend fun emit(value: BaseHttpData<JSONObject>) = with(value) {
        // 请求失败
        if (code != 0 && msg != "成功") throw IllegalArgumentException(if (msg == "成功") "" else msg)
        // Reached only when the check passes, and data is forwarded unchanged.
        downstream.emit(data)
    }
}
