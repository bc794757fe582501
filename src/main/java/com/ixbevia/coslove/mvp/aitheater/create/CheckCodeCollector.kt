/*
 * Sits between the response flow and consumers of its data payload.
 */
package com.ixbevia.coslove.mvp.aitheater.create

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.FlowCollector

// Emits the response data, or throws when the response code signals failure
class CheckCodeCollector<T>(
    private val downstream : FlowCollector<JSONObject>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val respBean = value as BaseHttpData<JSONObject>
        // Either test alone passes, so a nonzero code with the fixed success message still emits
        // data.
        if (respBean.code == 0 || respBean.msg == "成功") {
            downstream.emit(respBean.data)
        } else {
            val err = respBean.msg
            // The exception carries the server msg and propagates out of the surrounding collect.
            throw IllegalArgumentException(
                if (err == "成功") "" else err
            )
        }
    }
}
