/*
 * Holds a suspend function with the signature of a Flow.catch action: it prints the failure's
 * stack trace and emits nothing to the collector.
 */
package com.ixbevia.coslove.mvp.theater

import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.FlowCollector

internal class TheaterViewModelSaveNovelProgressClosure : suspend (FlowCollector<in BaseHttpData<String>>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<in BaseHttpData<String>>, cause: Throwable) {
        cause.printStackTrace()
    }

}
