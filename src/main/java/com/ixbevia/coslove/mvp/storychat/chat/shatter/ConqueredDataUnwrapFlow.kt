/*
 * Maps a flow of response envelopes to their nullable data objects via
 * ConqueredDataUnwrapCollector, so a failed response reaches this flow's collector as an
 * IllegalArgumentException.
 */
package com.ixbevia.coslove.mvp.storychat.chat.shatter

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConqueredDataUnwrapFlow(
    private val source: Flow<BaseHttpData<JSONObject>>,
) : Flow<@JvmSuppressWildcards JSONObject?> {

    override suspend fun collect(collector: FlowCollector<JSONObject?>) {
        source.collect(ConqueredDataUnwrapCollector(collector))
    }

}
