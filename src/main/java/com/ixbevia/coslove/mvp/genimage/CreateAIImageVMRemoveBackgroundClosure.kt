package com.ixbevia.coslove.mvp.genimage

import com.alibaba.fastjson.JSONObject
import com.hjq.toast.ToastUtils
import kotlinx.coroutines.flow.FlowCollector

/**
 * Error handler of the remove-background flow: shows the error and reports no result.
 */
internal class CreateAIImageVMRemoveBackgroundClosure(
   private val callBack: (String?) -> Unit
) : suspend (FlowCollector<in JSONObject>, Throwable) -> Unit {
    /**
     * Used as the catch of the flow, so it runs once and nothing more is emitted after it.
     */
    override suspend fun invoke(
        collector: FlowCollector<in JSONObject>,
        e: Throwable,
    ) {
        ToastUtils.show(e.message)
        // Passing null tells the caller that no url was produced, after the toast has shown the
        // message.
        callBack(null)
    }
}
