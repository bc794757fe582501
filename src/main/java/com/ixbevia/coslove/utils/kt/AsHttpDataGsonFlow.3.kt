/*
 * A cold Flow that, each time it is collected, collects unsafeTransform through a new
 * AsHttpDataGsonCollector, so the downstream receives parsed envelopes typed as T.
 */
package com.ixbevia.coslove.utils.kt

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AsHttpDataGsonFlow<out T> : Flow<T> {
    private val asHttpDataGson: Flow<String>
    private val unsafeTransform: Flow<String>

    override suspend fun collect(collector: FlowCollector<T>) {
        // Nothing is parsed until collect runs.
        unsafeTransform.collect(
            AsHttpDataGsonCollector<T>(
                collector,
                asHttpDataGson
            )
        )
    }

    constructor(unsafeTransform: Flow<String>, asHttpDataGson: Flow<String>) {
        this.asHttpDataGson = asHttpDataGson
        this.unsafeTransform = unsafeTransform
    }
}
