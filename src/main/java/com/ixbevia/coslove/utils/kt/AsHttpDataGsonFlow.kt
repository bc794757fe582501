/*
 * Turns a flow of JSON strings into a flow of BaseHttpData wrappers; each collect wraps the
 * downstream collector in a Gson-first decoder.
 */
package com.ixbevia.coslove.utils.kt

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AsHttpDataGsonFlow(
    private val unsafeTransform: Flow<String>,
    private val asHttpDataGson: Flow<String>
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        unsafeTransform.collect(AsHttpDataGsonCollector<Any>(collector, asHttpDataGson))
    }

}
