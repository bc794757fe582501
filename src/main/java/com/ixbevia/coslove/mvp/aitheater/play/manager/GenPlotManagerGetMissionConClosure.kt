/*
 * Sends a network request for an AIConversation from the given coroutine scope, using the current
 * plot id and order number. The callback and inputs are passed to separate request, success and
 * error handlers.
 */
package com.ixbevia.coslove.mvp.aitheater.play.manager

import com.ixbevia.coslove.bean.AIConversation
import com.ixbevia.coslove.utils.kt.netRequest

import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.CoroutineScope

class GenPlotManagerGetMissionConClosure(
    private val feedPlotId: AtomicReference<String?>,
    private val feedOrderNum: AtomicReference<Int?>,
    private val callBack: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.netRequest<AIConversation> {
            val params = AtomicReference<HashMap<String, Any?>?>()
            params.set(HashMap())
            // plotId is left out of the map when it is unset. orderNum is always put, even as a
            // null value.
            feedPlotId.get()?.let {
                params.get()?.put("plotId", it)
            }
            params.get()?.put("orderNum", feedOrderNum.get())

            this.request(
                GenPlotManagerGetMissionConClosure1x1x3(params)
            )

            this.success(
                GenPlotManagerGetMissionConClosure1x1x4(
                    callBack,
                    feedPlotId
                )
            )

            this.error(GenPlotManagerGetMissionConClosure1x1x5(feedPlotId, feedOrderNum, callBack))
        }
    }
}
