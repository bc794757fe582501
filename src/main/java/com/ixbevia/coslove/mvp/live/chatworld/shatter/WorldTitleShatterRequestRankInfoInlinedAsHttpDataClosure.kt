/*
 * Flow of parsed responses: each collection collects the raw string upstream through a
 * RankInfoFastJsonCollector, so every string becomes one BaseHttpData, fastjson first and Gson on
 * failure.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter

import com.alibaba.fastjson.JSONArray
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WorldTitleShatterRequestRankInfoInlinedAsHttpDataClosure(private val upstream: Flow<String>,
                     private val source: Flow<String>) : Flow<BaseHttpData<JSONArray>?> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONArray>?>) = upstream.collect(RankInfoFastJsonCollector(collector,source))
}
