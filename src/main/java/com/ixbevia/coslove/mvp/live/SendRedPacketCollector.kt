/*
 * Handles each send-red-packet JSON response: on success it posts the JSON to redPacketData and
 * passes its text to HMRMessage, otherwise it toasts the server message.
 */
package com.ixbevia.coslove.mvp.live

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.manager.chat.HMRMessage
import com.ixbevia.coslove.utils.KLog
import com.hjq.toast.ToastUtils

import kotlinx.coroutines.flow.FlowCollector

class SendRedPacketCollector(
    private val collector: FlowCollector<Unit>,
    private val viewModel: RedPacketViewModel
) : FlowCollector<JSONObject> {

    override suspend fun emit(value: JSONObject) {
        // fastjson's getIntValue gives 0 for a missing code, so a response without one counts as a
        // success.
        if (value.getIntValue("code") == 0) {
            KLog.i("RedPacketViewModel", "发送红包成功")
            viewModel.redPacketData.postValue(value)
            val text = value.toString()
            HMRMessage.handlerMsgByHttp(text)
        } else {
            KLog.i("RedPacketViewModel", "发送红包失败")
            val msg = value.getString("msg")
            // A null or empty msg shows no toast, so the failure is only logged.
            if (!msg.isNullOrEmpty()) {
                ToastUtils.show(msg)
            }
        }

        // Unit is emitted whatever the outcome, so downstream cannot tell success from failure.
        collector.emit(Unit)
    }
}
