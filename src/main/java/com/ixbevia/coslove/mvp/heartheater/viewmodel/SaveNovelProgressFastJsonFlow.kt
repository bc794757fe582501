/*
 * Maps a flow of raw JSON strings to BaseHttpData<String> by collecting the source through a
 * SaveNovelProgressFastJsonCollector, which parses with fastjson before Gson.
 */
package com.ixbevia.coslove.mvp.heartheater.viewmodel

import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SaveNovelProgressFastJsonFlow(
    private val source: Flow<String>,
    private val asHttpDataFastJson: Flow<String>
) :
    Flow<BaseHttpData<String>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<String>>) {
        source.collect(SaveNovelProgressFastJsonCollector<Any?>(collector, asHttpDataFastJson))
    }
}
