/*
 * Parses upstream response strings into BaseHttpData envelopes, fastjson first. It does this by
 * wrapping every collector it receives in a new fastjson-first collector.
 */
package com.ixbevia.coslove.manager.db

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CharacterManagerRequestUserInfoInlinedAsHttpDataClosure(
    private val unsafeTransform: Flow<String>,
    private val asHttpDataFastJson: Flow<*>
) : Flow<BaseHttpData<JSONObject>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        // Each collect call collects the upstream flow again, with a fresh wrapper around the
        // given collector.
        unsafeTransform.collect(
            CharacterManagerRequestUserInfoAsHttpDataFastJsonCollector(
                collector,
                asHttpDataFastJson
            )
        )
    }
}
