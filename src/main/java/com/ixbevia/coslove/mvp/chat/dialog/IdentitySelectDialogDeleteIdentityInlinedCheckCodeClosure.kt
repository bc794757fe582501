/*
 * Checks the status of each response and passes only its data payload downstream; a failed status
 * throws, which stops collection.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

//数据校验和拆包
class IdentitySelectDialogDeleteIdentityInlinedCheckCodeClosure(private val upstream: Flow<BaseHttpData<JSONObject>>) :
    Flow<JSONObject> {
    override suspend fun collect(collector: FlowCollector<JSONObject>) {
        upstream.collect {
            // Passes when either code is 0 or msg is "成功"; for example, code 3 with msg "成功" still
            // emits.
            if (it.code != 0 && it.msg != "成功") {
                throw IllegalArgumentException(if (it.msg == "成功") "" else it.msg)
            }
            val data = it.data
            collector.emit(data)
        }
    }
}
