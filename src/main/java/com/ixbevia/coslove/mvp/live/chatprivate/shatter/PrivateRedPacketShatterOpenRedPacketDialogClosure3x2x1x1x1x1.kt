/*
 * Error handler for the dialog's open-red-packet flow. It logs the error, sets the dialog's code
 * to 502, applies it through setCode and shows a retry toast.
 */
package com.ixbevia.coslove.mvp.live.chatprivate.shatter

import com.ixbevia.coslove.bean.OpenRedPacketBean
import com.ixbevia.lib.common.bean.BaseHttpData
import com.hjq.toast.ToastUtils
import kotlinx.coroutines.flow.FlowCollector

internal class PrivateRedPacketShatterOpenRedPacketDialogClosure3x2x1x1x1x1(
    private val dialog: PrivateDetailRedPacketDialog
) : suspend (FlowCollector<BaseHttpData<OpenRedPacketBean>>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<BaseHttpData<OpenRedPacketBean>>, e: Throwable) {
        e.printStackTrace()
        dialog.code = 502
        dialog.setCode()
        // The toast text is fixed and does not use the exception's message.
        ToastUtils.show("网络错误，请重试")
    }
}
