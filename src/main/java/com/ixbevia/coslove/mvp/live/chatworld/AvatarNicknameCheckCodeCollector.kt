/*
 * Unwraps each parsed reply and hands only its data downstream; a reply that fails the code check
 * ends the flow with an exception.
 */
package com.ixbevia.coslove.mvp.live.chatworld

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.FlowCollector

class AvatarNicknameCheckCodeCollector(
    private val downstream: FlowCollector<JSONObject>
) : FlowCollector<BaseHttpData<JSONObject>> {

    override suspend fun emit(value: BaseHttpData<JSONObject>) {
        // This throws only when code is nonzero and msg also differs from "成功", so it throws with
        // msg.
        if (value.code != 0 && value.msg != "成功") {
            throw IllegalArgumentException(if (value.msg == "成功") "" else value.msg)
        }
        downstream.emit(value.data)
    }

}
