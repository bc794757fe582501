/*
 * Does the same adaptation as the fastjson closure with the parser order reversed: each response
 * string from source goes through UploadFileHttpDataGsonCollector, which tries Gson first and
 * falls back to fastjson.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter.common

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LiveChatRecycleViewViewModelUploadFileInlinedAsHttpDataClosure2 constructor(
    private val source: Flow<String>,
    private val asHttpDataGson: Flow<String>
) : Flow<BaseHttpData<JSONObject>> {

    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        source.collect(UploadFileHttpDataGsonCollector(collector, asHttpDataGson = asHttpDataGson))
    }
}
