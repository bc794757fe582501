package com.ixbevia.coslove.mvp.genimage

import com.ixbevia.coslove.bean.GenImgDescBean
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CreateAIImageVMSmartFeedStoryInlinedCheckCodeOnlyClosure(
    private val upstream: Flow<BaseHttpData<GenImgDescBean>>,
) : Flow<GenImgDescBean> {
    override suspend fun collect(collector: FlowCollector<GenImgDescBean>) {
        // Emits only the data payload, so code and msg are lost downstream.
        upstream.collect { it ->
            // A non-zero code is only an error when the message is not the success text.
            if (it.code != 0 && it.msg != "成功") {
                throw IllegalArgumentException(if (it.msg == "成功") "" else it.msg)
            }
            collector.emit(it.data)
        }
    }
}
