/*
 * A lazy flow stage that collects unsafeTransform through a CheckCodeOnlyCollector. Downstream
 * sees only StoneInfo payloads, and failed responses surface as exceptions.
 */
package com.ixbevia.coslove.mvp.capsule.comm

import com.ixbevia.coslove.bean.StoneInfo
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CommentResponseRequestStoneInfoInlinedCheckCodeOnlyClosure(private val unsafeTransform: Flow<BaseHttpData<StoneInfo>?>) : Flow<StoneInfo?> {
    override suspend fun collect(collector: FlowCollector<StoneInfo?>) =
        unsafeTransform.collect(CheckCodeOnlyCollector(collector))
}
