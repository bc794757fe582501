/*
 * Checks each BaseHttpData<JSONObject> before it reaches downstream, emitting only its data when
 * it passes and ending the flow with an exception otherwise.
 */
package com.ixbevia.coslove.mvp.capsule.comm

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.FlowCollector

class LoadMoreReplyCodeCheckCollector<T>(
    private val downstream: FlowCollector<JSONObject>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        //code 不为 0 时，只有 msg 为"成功"才算成功，否则以 msg 作为异常信息抛出
        val responseData = (value as BaseHttpData<JSONObject>)
        // Passes when either test holds: code 0 with any msg, or code 5 with msg "成功"; code 5 with
        // msg "error" throws with message "error".
        if (!(responseData.code == 0 || responseData.msg == "成功")) {
            throw IllegalArgumentException(if (responseData.msg == "成功") "" else responseData.msg)
        }
        downstream.emit(responseData.data)
    }
}
