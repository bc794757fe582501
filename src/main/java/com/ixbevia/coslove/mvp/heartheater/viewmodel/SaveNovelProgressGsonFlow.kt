/*
 * Maps raw JSON strings to BaseHttpData<String> through a SaveNovelProgressGsonCollector, which
 * parses with Gson before fastjson.
 */
package com.ixbevia.coslove.mvp.heartheater.viewmodel

import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SaveNovelProgressGsonFlow(
    private val source: Flow<String>,
    private val asHttpDataGson: Flow<String>
) :
    Flow<BaseHttpData<String>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<String>>) {
        source.collect(SaveNovelProgressGsonCollector<Any?>(collector, asHttpDataGson))
    }
}
