/*
 * Error handler for the image-result query: prints the stack trace and logs the failure message,
 * and emits nothing to the collector it is given.
 */
package com.ixbevia.coslove.mvp.genimage

import com.ixbevia.coslove.bean.SocketGenImageResultEvent
import com.ixbevia.coslove.utils.config.LogUtils
import kotlinx.coroutines.flow.FlowCollector

internal class CreateAIImageVMGetImgResultClosure1x1x1 : suspend (FlowCollector<SocketGenImageResultEvent>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<SocketGenImageResultEvent>, e: Throwable) {
        e.printStackTrace()
        LogUtils.i("查询生图结果失败 ${e.message}")
    }
}
