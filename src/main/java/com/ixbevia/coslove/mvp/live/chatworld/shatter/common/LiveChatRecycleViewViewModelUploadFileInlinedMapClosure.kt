/*
 * Unwraps upload responses: UploadFileDataCollector checks each BaseHttpData from source, throws
 * on a failed response, and otherwise passes only its data JSONObject downstream.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter.common

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LiveChatRecycleViewViewModelUploadFileInlinedMapClosure constructor(
    private val source: Flow<BaseHttpData<JSONObject>>
) : Flow<JSONObject> {

    override suspend fun collect(collector: FlowCollector<JSONObject>) {
        source.collect(UploadFileDataCollector(collector))
    }
}
