/*
 * Turns a flow of HTTP envelopes into a flow of their JSONObject payloads by collecting the source
 * through DownloadCheckCodeCollector, which throws on failed responses.
 */
package com.ixbevia.coslove.mvp.live

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OssFileDownloadDownloadInlinedCheckCodeClosure(private val flow: Flow<BaseHttpData<JSONObject>>) :
    Flow<JSONObject> {
    override suspend fun collect(collector: FlowCollector<JSONObject>) {
        flow.collect(DownloadCheckCodeCollector(collector))
    }
}
