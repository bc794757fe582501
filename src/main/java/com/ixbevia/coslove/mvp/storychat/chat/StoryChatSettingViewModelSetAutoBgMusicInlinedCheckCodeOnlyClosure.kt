/*
 * Passes on the data of each response that clears the status check, and throws to end collection
 * otherwise.
 */
package com.ixbevia.coslove.mvp.storychat.chat

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StoryChatSettingViewModelSetAutoBgMusicInlinedCheckCodeOnlyClosure(
    private val upstream: Flow<BaseHttpData<JSONObject>>,
) : Flow<JSONObject?> {
    override suspend fun collect(collector: FlowCollector<JSONObject?>) {
        upstream.collect {
            // Throws only if code is nonzero and msg is not "成功"; code 5 with msg "成功" still
            // passes.
            if (it.code != 0 && it.msg != "成功") {
                throw IllegalArgumentException(if (it.msg == "成功") "" else it.msg)
            }
            val jsonObject = it.data
           collector.emit(jsonObject)
        }
    }
}
