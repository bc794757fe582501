package com.ixbevia.coslove.mvp.live

import com.ixbevia.coslove.bean.AssetInfoBean
import com.hjq.toast.ToastUtils
import kotlinx.coroutines.flow.FlowCollector

/** Shows a non-empty error message as a toast and logs the error. */
class RedPacketViewModelGetAssetInfoInlinedCheckCodeClosure2 :
    suspend (FlowCollector<AssetInfoBean?>, Throwable) -> Unit {
    /**
     * Error handler for the checked asset flow; it emits nothing, so the flow simply completes
     * after an error.
     */
    override suspend fun invoke(collector: FlowCollector<AssetInfoBean?>, e: Throwable) {
        // A null or empty message shows no toast, but the stack trace is printed either way.
        e.message.takeIf { it?.isNotEmpty() ?: false }?.let { ToastUtils.show(it) }
        e.printStackTrace()
    }
}
