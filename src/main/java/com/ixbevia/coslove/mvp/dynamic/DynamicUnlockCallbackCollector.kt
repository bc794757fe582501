/*
 * Final stage of the unlock chain: each image list and status pair is logged, then passed to the
 * callback as an UnlockSuccess.
 */
package com.ixbevia.coslove.mvp.dynamic

import com.ixbevia.coslove.bean.DynamicImage
import com.ixbevia.coslove.utils.KLog
import kotlinx.coroutines.flow.FlowCollector

class DynamicUnlockCallbackCollector(
    private val collector: FlowCollector<Unit>,
    private val callback: (DynamicUnlock.UnlockSuccess) -> Unit
) : FlowCollector<Pair<List<DynamicImage>, Int>> {
    override suspend fun emit(value: Pair<List<DynamicImage>, Int>) {
        KLog.i("DynamicManager", "解锁 状态=${value.second} images=${value.first}")
        callback.invoke(DynamicUnlock.UnlockSuccess(value.first, value.second))
        // Unit is emitted only after the callback returns, so downstream sees each result after
        // the callback has handled it.
        collector.emit(Unit)
    }
}
