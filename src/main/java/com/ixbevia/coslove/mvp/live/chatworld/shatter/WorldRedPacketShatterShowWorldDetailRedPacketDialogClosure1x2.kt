/*
 * Error handler with the shape a flow catch block takes, for a failed request to open a red
 * packet. It logs the throwable, sets the detail dialog's code to 502 and lets setCode apply it to
 * the dialog, then shows a network-error toast. Nothing is emitted to the collector, so the flow
 * finishes without a value.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter

import com.ixbevia.coslove.bean.OpenRedPacketBean
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.lib.common.bean.BaseHttpData
import com.hjq.toast.ToastUtils
import kotlinx.coroutines.flow.FlowCollector

/**
 * 打开聊天室红包网络请求异常处理器
 *
 * @property dialog WorldDetailRedPacketDialog 聊天室红包明细对话框
 * @constructor
 */
internal class WorldRedPacketShatterShowWorldDetailRedPacketDialogClosure1x2(
    private val dialog: WorldDetailRedPacketDialog,
) : suspend (FlowCollector<Triple<Int, ChatMsgInfo, BaseHttpData<OpenRedPacketBean>>>, Throwable) -> Unit {
    /**
     * 调用处理函数
     *
     * @param collector FlowCollector<Triple<Int, ChatMsgInfo, BaseHttpData<OpenRedPacketBean>>> 数据流收集器
     * @param e Throwable 异常
     */
    override suspend fun invoke(
        collector: FlowCollector<Triple<Int, ChatMsgInfo, BaseHttpData<OpenRedPacketBean>>>,
        e: Throwable
    ) {
        e.printStackTrace()
        dialog.code = 502
        dialog.setCode()
        ToastUtils.show("网络错误，请重试")
    }
}
