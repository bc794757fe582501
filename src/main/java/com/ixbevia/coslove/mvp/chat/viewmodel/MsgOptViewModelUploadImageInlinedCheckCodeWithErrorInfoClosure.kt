/*
 * Turns a flow of BaseHttpData records into their JSONObject payloads by routing every item
 * through UploadImageCodeCheckCollector, so an error response ends collection with an HttpError.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MsgOptViewModelUploadImageInlinedCheckCodeWithErrorInfoClosure(
    private val upstream: Flow<BaseHttpData<JSONObject>>,
) : Flow<JSONObject> {
    override suspend fun collect(collector: FlowCollector<JSONObject>) {
        upstream.collect(UploadImageCodeCheckCollector(collector))
    }
}
