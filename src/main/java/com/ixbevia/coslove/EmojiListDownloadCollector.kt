/*
 * For each upstream value, whatever it is, runs the view model's emoji download and then emits
 * Unit so the chain continues.
 */
package com.ixbevia.coslove

import kotlinx.coroutines.flow.FlowCollector

class EmojiListDownloadCollector<T>(
    private val collector: FlowCollector<Unit>,
    private val vm: MainVM
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        vm.downloadEmoji()
        collector.emit(Unit)
    }
}
