/*
 * Turns a flow of nullable BaseHttpData<String> into a flow of nullable String by passing the
 * downstream collector to UnlockMemoryCapsuleCheckCodeOnlyCollector.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.bottom

import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UnlockMemoryCapsuleCheckCodeFlow(private val source: Flow<BaseHttpData<String>?>) : Flow<String?> {
    /**
     * Each collect starts a new collection of source with a fresh wrapping collector.
     */
    override suspend fun collect(collector: FlowCollector<String?>) =
        source.collect(UnlockMemoryCapsuleCheckCodeOnlyCollector(collector))
}
