/*
 * Polls the voice detail of one task until a result is recorded. Each round fetches the detail
 * string flow and wraps it as BaseHttpData. It then passes the data through a code check and a map
 * step that shares hasResult with this loop, sends errors to a catch handler, and waits before the
 * next round.
 */
package com.ixbevia.coslove.mvp.record.vm

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.kt.getHostApi
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import java.util.concurrent.atomic.AtomicReference

class SoundViewModelStartRequestTaskClosure(
    private val taskId: String,
    private val model: SoundViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope){

        // The loop ends only after the map step, which holds this reference, sets it to true.
        // False or null keeps polling.
        val hasResult = AtomicReference<Boolean?>(false)
        while (hasResult.get() != true) {
            val detail = scope.getHostApi()
                .getVoiceDetail(taskId)
            //该判断恒为 false，实际总是走 Gson 优先的解析
            val httpData: Flow<BaseHttpData<JSONObject>> = if (JSONObject::class is JSONObject) {
                SoundViewModelStartRequestTaskInvokeSuspendInlinedAsHttpDataClosure1x1(detail, detail)
            } else {
                SoundViewModelStartRequestTaskInvokeSuspendInlinedAsHttpDataClosure1x2(detail, detail)
            }
            SoundViewModelStartRequestTaskInvokeSuspendInlinedMapClosure1x1(
                SoundViewModelStartRequestTaskInvokeSuspendInlinedCheckCodeOnlyClosure1x1(httpData),
                model,
                hasResult
            )
                .catch(SoundViewModelStartRequestTaskClosure1x2())
                .collect()
            // queryInterval is multiplied by 1000, so a value of 3 waits 3000 ms between requests.
            delay(model.queryInterval * 1000L)
        }
    }


}
