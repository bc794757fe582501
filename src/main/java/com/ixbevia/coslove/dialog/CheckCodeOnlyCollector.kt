package com.ixbevia.coslove.dialog

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.FlowCollector

public class CheckCodeOnlyCollector(private val `collector`: FlowCollector<JSONObject?>) : FlowCollector<BaseHttpData<JSONObject>> {
    override suspend fun emit(value: BaseHttpData<JSONObject>) {
        val baseData: BaseHttpData<JSONObject> = value
        // It throws only when both checks fail, so a nonzero code with msg "成功" passes, as does
        // code 0 with any msg.
        if(baseData.code != 0 && baseData.msg != "成功") {
            // Inside this branch msg is never "成功", so the exception message is always
            // baseData.msg.
            throw IllegalArgumentException(if(baseData.msg == "成功") "" else baseData.msg)
        }
        // The data object may be null; downstream collectors must handle that.
        val data: JSONObject? = baseData.data
        collector.emit(data)
    }
}
