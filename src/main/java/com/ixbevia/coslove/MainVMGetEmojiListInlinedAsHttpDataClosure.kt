/*
 * Emoji-list counterpart of the common-config parsing stage. Collecting it runs upstream strings
 * through MainVMEmojiListHttpDataCollector, fastjson first, and passes the envelopes to the
 * collector.
 */
package com.ixbevia.coslove

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MainVMGetEmojiListInlinedAsHttpDataClosure(
    private val upstream: Flow<String>,
    private val asHttpDataFastJsonFlow: Flow<String>
) : Flow<BaseHttpData<JSONObject>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        return upstream.collect(
            MainVMEmojiListHttpDataCollector<String>(
                collector,
                asHttpDataFastJsonFlow
            )
        )
    }
}
