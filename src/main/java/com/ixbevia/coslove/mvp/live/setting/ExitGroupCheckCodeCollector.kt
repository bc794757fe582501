/*
 * Passes a parsed response's data downstream unless the response is an error, which is thrown as
 * an IllegalArgumentException carrying its message.
 */
package com.ixbevia.coslove.mvp.live.setting

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.FlowCollector

// 检查错误代码
class ExitGroupCheckCodeCollector(private val collector: FlowCollector<JSONObject?>): FlowCollector<BaseHttpData<JSONObject>> {
    override suspend fun emit(value: BaseHttpData<JSONObject>) {
        // 检查错误
        if (value.code != 0 && value.msg != "成功") {
            throw IllegalArgumentException(if (value.msg == "成功") "" else value.msg)
        }
        collector.emit(value.data)
    }
}
