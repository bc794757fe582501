/*
 * Final stage: for every upstream value, null included, runs MainVM.downloadEmoji through
 * EmojiListDownloadCollector and emits Unit.
 */
package com.ixbevia.coslove

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MainVMGetEmojiListInlinedMapClosure2(
    private val upstream: Flow<Unit?>,
    private val vm: MainVM
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(EmojiListDownloadCollector(collector, vm))
    }
}
