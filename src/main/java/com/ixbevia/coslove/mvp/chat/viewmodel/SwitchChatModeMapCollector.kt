/*
 * Handles each HTTP result of a chat mode switch. On success it posts true to the view model's
 * switchChatModeLd, with the mode and the quota fields read from the JSON data. On failure it
 * shows the message and posts false only for code 10058. In every case it then emits one Unit
 * downstream.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.SwitchChatModeBean
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.lib.common.bean.BaseHttpData
import com.hjq.toast.ToastUtils
import kotlinx.coroutines.flow.FlowCollector

class SwitchChatModeMapCollector(collector: FlowCollector<Unit>,
                                 chatMode: Int,
                                 info: ChatMsgInfo?,
                                 clickPosition: Int,
                                 isSwitchForPay: Boolean,
                                 viewModel: ChatBottomViewModel)
    : FlowCollector<BaseHttpData<JSONObject>> {

    private val collector = collector
    private val chatMode = chatMode
    private val info = info
    private val clickPosition = clickPosition
    private val isSwitchForPay = isSwitchForPay
    private val viewModel = viewModel

    override suspend fun emit(value: BaseHttpData<JSONObject>) {
        // A result counts as success if the code is zero or the message is the literal success
        // text, so a nonzero code that carries that text still takes this branch.
        if (value.code == 0 || value.msg == "成功") {
            val data = value.data
            KLog.i("ChatBottomViewModel", "切换聊天模式 成功 mode = $chatMode")

            // fastjson's getBooleanValue and getIntValue yield false and 0 when a key is absent,
            // so a missing residue field posts 0.
            viewModel.switchChatModeLd.setValue(
                Pair(true, SwitchChatModeBean(chatMode,
                    data.getBooleanValue("isExperiencing"),
                    data.getIntValue("residue"),
                    data.getIntValue("total"),
                    info,
                    clickPosition,
                    isSwitchForPay)))
        } else {
            // Any failure code other than 10058 only shows the toast and leaves switchChatModeLd
            // unchanged.
            ToastUtils.show(value.msg)
            if (value.code == 10058) {
                // Report the failed switch for the requested mode, without quota data
                viewModel.switchChatModeLd.setValue(Pair(false, SwitchChatModeBean(chatMode,
                    clickPosition = clickPosition,
                    isSwitchForPay = isSwitchForPay)))
            }
        }
        // This runs after both branches, so the downstream gets one Unit per result whether or not
        // the switch succeeded.
        collector.emit(Unit)
    }
}
