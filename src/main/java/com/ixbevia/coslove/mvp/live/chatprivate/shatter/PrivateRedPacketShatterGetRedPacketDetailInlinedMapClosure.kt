/*
 * Calls the optional success callback with each detail bean and emits what it returns. When no
 * callback is set, it emits null, so each upstream item still produces one emission.
 */
package com.ixbevia.coslove.mvp.live.chatprivate.shatter

import com.ixbevia.coslove.bean.RedPacketDetailBean

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PrivateRedPacketShatterGetRedPacketDetailInlinedMapClosure(private val unsafeTransform: Flow<RedPacketDetailBean>, private  val onSuccess:((detail: RedPacketDetailBean) -> Unit)?):Flow<Unit?> {
    override suspend fun collect(collector: FlowCollector<Unit?>) {
        unsafeTransform.collect {
            collector.emit(onSuccess?.invoke(it))
        }
    }

}
