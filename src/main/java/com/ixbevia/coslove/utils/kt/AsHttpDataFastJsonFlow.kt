/*
 * Turns a flow of JSON strings into a flow of BaseHttpData wrappers; each collect wraps the
 * downstream collector in a fastjson-first decoder.
 */
package com.ixbevia.coslove.utils.kt

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AsHttpDataFastJsonFlow(
    private val unsafeTransform: Flow<String>,
    private val asHttpDataFastJson: Flow<String>
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        unsafeTransform.collect(AsHttpDataFastJsonCollector<Any>(collector, asHttpDataFastJson))
    }

}
