/*
 * Error handler for the open-red-packet request flow. It prints the stack trace and dismisses the
 * loading dialog on the main dispatcher, since Android views must be changed on the main thread.
 */
package com.ixbevia.coslove.mvp.live.chatprivate.shatter

import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

internal class PrivateRedPacketShatterOpenRedPacketClosure3x1(
    private val shatter: PrivateRedPacketShatter
) : suspend (FlowCollector<BaseHttpData<Any>>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<BaseHttpData<Any>>, e: Throwable) {
        e.printStackTrace()
        withContext(Dispatchers.Main) {
            shatter.loadingDialog.dismiss()
        }
    }
}
