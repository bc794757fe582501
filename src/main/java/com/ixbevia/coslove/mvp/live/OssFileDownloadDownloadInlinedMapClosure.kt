/*
 * Wraps a JSONObject flow so that collecting it runs DownloadMapCollector on each object, which
 * stores the token, starts a download and emits Unit.
 */
package com.ixbevia.coslove.mvp.live

import com.alibaba.fastjson.JSONObject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OssFileDownloadDownloadInlinedMapClosure(
    private val flow: Flow<JSONObject>,
    private val savePath: String?,
    private val expireUrl: String?,
    private val url: String?,
    private val callback: (result: OssFileDownload.DownloadResult) -> Unit
) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        flow.collect(DownloadMapCollector(collector, savePath, expireUrl, url, callback))
    }
}
