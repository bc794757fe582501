package com.ixbevia.coslove.mvp.chat.viewmodel

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.FlowCollector

class InspiredReplayDataCollector(
    private val downstream: FlowCollector<JSONObject>
) : FlowCollector<BaseHttpData<JSONObject>> {

    /**
     * Any nonzero code fails the whole flow unless the message matches, so a later response is
     * never seen.
     */
    override suspend fun emit(value: BaseHttpData<JSONObject>) {
            // A zero code or a success message both count as a valid response
            if (value.code == 0 || value.msg == "成功") downstream.emit(value.data)
            else throw InspirationReplyViewModel.InspiredReplayException(value.code)
    }

}
