package com.ixbevia.coslove.mvp.live.chatworld

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.FlowCollector

class AvatarNicknameCheckCodeCollector(
    private val downstream: FlowCollector<JSONObject>
) : FlowCollector<BaseHttpData<JSONObject>> {

    override suspend fun emit(value: BaseHttpData<JSONObject>) {
        val dataPage = value
        // Both conditions must hold to throw: a non-zero code still passes when msg is "成功".
        if (dataPage.code != 0 && dataPage.msg != "成功") {
            throw IllegalArgumentException(if (dataPage.msg == "成功") "" else dataPage.msg)
        }
        // data is emitted as is, so a success response without data hands null downstream.
        downstream.emit(dataPage.data)
    }

}
