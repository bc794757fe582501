/*
 * Turns an untyped response flow into a Flow<String>, passing each upstream value through
 * CheckCodeOnlyCollector, which throws on a failing code.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.bottom

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoadCapsuleViewModelUnlockMemoryCapsuleInlinedCheckCodeOnlyClosure(private val upstream: Flow<Any?>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(CheckCodeOnlyCollector(collector))
    }
}
