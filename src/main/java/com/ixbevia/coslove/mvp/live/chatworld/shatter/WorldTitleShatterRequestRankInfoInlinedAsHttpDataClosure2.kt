/*
 * Same as the fastjson-first flow, but each collection routes the upstream strings through a
 * RankInfoGsonCollector, so Gson parses first and fastjson is used only when Gson throws.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter

import com.alibaba.fastjson.JSONArray
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WorldTitleShatterRequestRankInfoInlinedAsHttpDataClosure2(private val upstream: Flow<String>,
                           private val source: Flow<String>) : Flow<BaseHttpData<JSONArray>?> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONArray>?>) = upstream.collect(RankInfoGsonCollector(collector,source))
}
