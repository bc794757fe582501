/*
 * The same adapter as the fastjson-first version, but it routes each string through
 * GsonHttpDataCollector, so Gson parses first and fastjson is the fallback. Nothing runs until
 * collect is called.
 */
package com.ixbevia.coslove.mvp.aitheater.detail

import com.ixbevia.coslove.bean.CapsuleComment
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TheaterCommentViewModelQueryCommentDetailInlinedAsHttpDataClosure2(
    private val source: Flow<String>,
    private val asHttpDataGson: Flow<*>
) : Flow<BaseHttpData<CapsuleComment>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<CapsuleComment>>) {
        source.collect(GsonHttpDataCollector(collector, asHttpDataGson))
    }
}
