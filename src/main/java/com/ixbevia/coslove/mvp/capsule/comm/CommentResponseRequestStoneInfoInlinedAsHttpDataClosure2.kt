/*
 * A lazy flow stage: collecting it collects unsafeTransform through an AsHttpDataGsonCollector
 * that wraps the downstream collector. Nothing is parsed until collect is called.
 */
package com.ixbevia.coslove.mvp.capsule.comm

import com.ixbevia.coslove.bean.StoneInfo
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CommentResponseRequestStoneInfoInlinedAsHttpDataClosure2(private val unsafeTransform: Flow<String>, private val asHttpDataGson: Flow<Any?>) :
    Flow<BaseHttpData<StoneInfo>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<StoneInfo>>) =
        unsafeTransform.collect(AsHttpDataGsonCollector(collector, asHttpDataGson))
}
