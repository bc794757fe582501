/*
 * Narrows the parsed-response flow to the data arrays: collecting it runs upstream through a
 * RankInfoCheckCollector, which forwards data for accepted codes and throws otherwise.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter

import com.alibaba.fastjson.JSONArray
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WorldTitleShatterRequestRankInfoInlinedCheckCodeClosure(private val upstream: Flow<BaseHttpData<JSONArray>?>) : Flow<JSONArray?> {
    override suspend fun collect(collector: FlowCollector<JSONArray?>) = upstream.collect(RankInfoCheckCollector(collector))
}
