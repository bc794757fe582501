/*
 * Wraps unsafeTransform so that it is collected through CheckCodeOnlyCollector: downstream sees
 * only data values, and failed responses surface as exceptions during collect.
 */
package com.ixbevia.coslove.mvp.groupchat.group.create

import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CheckCodeOnlyFlow<T>(private val unsafeTransform: Flow<BaseHttpData<T>>) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        unsafeTransform.collect(CheckCodeOnlyCollector(collector))
    }
}
