/*
 * Adapts a flow of raw upload response strings into a flow of parsed BaseHttpData<JSONObject> by
 * collecting source through an UploadFileHttpDataFastJsonCollector, which tries fastjson first and
 * falls back to Gson.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter.common

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LiveChatRecycleViewViewModelUploadFileInlinedAsHttpDataClosure constructor(
    private val source: Flow<String>,
    private val asHttpDataFastJson: Flow<String>
) : Flow<BaseHttpData<JSONObject>> {

    /**
     * Each call to collect starts a new collection of source, and nothing is cached between
     * collectors.
     */
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        source.collect(
            UploadFileHttpDataFastJsonCollector(
                collector,
                asHttpDataFastJson = asHttpDataFastJson
            )
        )
    }
}
