/*
 * Polls the image-generation result endpoint until an event with status above 1 arrives. Each
 * round requests, parses and code-checks the response, lets NeedFinishFlow react, then waits five
 * seconds. The shared needFinish flag is the only exit signal.
 */
package com.ixbevia.coslove.mvp.genimage

import androidx.collection.ArrayMap
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.SocketGenImageResultEvent
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.kt.getHostApi
import com.ixbevia.coslove.utils.kt.toRequestBody
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import java.util.concurrent.atomic.AtomicReference

/**
 * 轮询查询图片生成结果的协程循环，直到状态大于 1 后终止。
 *
 * 每轮：发起 `getGenImgResult` 请求 -> 解析响应 -> 校验业务码 -> 处理结果事件 ->
 * 每 5 秒后再发起下一轮请求。
 */
internal class CreateAIImageVMGetImgResultClosure1x1(
    private val map: ArrayMap<String, Any?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val needFinish = AtomicReference<Boolean?>(false)
        // Only an explicit true stops the loop; false or null keep it polling.
        while (needFinish.get() != true) {
            // The request body is rebuilt from map on every round.
            val flow = scope.getHostApi().getGenImgResult(map.toRequestBody())
            val httpDataFlow: Flow<BaseHttpData<SocketGenImageResultEvent>> = when {
                SocketGenImageResultEvent::class is JSONObject ->
                    CreateAIImageVMGetImgResultInvokeSuspendInlinedAsHttpDataUsedGsonClosure1x1x1(flow, flow)

                else -> GsonHttpDataFlow(flow, flow)
            }
            // collect() runs the whole chain to completion before the delay, so rounds never
            // overlap. flowOn moves the request, parsing and code check onto
            // Dispatchers.IO_COS_LOVE. catch passes their exceptions to its handler rather than to
            // NeedFinishCollector.
            NeedFinishFlow(
                CodeOnlyFlow(httpDataFlow)
                    .flowOn(Dispatchers.IO_COS_LOVE)
                    .catch(CreateAIImageVMGetImgResultClosure1x1x1()),
                needFinish
            ).collect()
            // The flag is checked only after this delay, so a finished task still waits five
            // seconds before the loop exits.
            delay(5000L)
        }
    }
}
