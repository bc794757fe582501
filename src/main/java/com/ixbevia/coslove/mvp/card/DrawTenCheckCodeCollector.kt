/*
 * Passes on only the data of each parsed response and throws IllegalArgumentException with the
 * response's msg when the response looks failed.
 */
package com.ixbevia.coslove.mvp.card

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.FlowCollector

class DrawTenCheckCodeCollector(
    private val downstream: FlowCollector<JSONObject?>
) : FlowCollector<BaseHttpData<JSONObject?>> {
    override suspend fun emit(value: BaseHttpData<JSONObject?>) {
        // A response fails only when both checks fail, so code 5 with msg "成功" still emits its
        // data.
        if (value.code != 0 && value.msg != "成功"
        ) {
            throw IllegalArgumentException(if (value.msg == "成功") "" else value.msg)
        }
        downstream.emit(value.data)
    }
}
