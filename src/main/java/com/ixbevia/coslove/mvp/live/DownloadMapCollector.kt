/*
 * Saves each received token object in KvModel as JSON text, starts the resource download with it,
 * then emits Unit downstream.
 */
package com.ixbevia.coslove.mvp.live

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.base.kvpre.KvModel

import kotlinx.coroutines.flow.FlowCollector

class DownloadMapCollector(
    private val collector: FlowCollector<Unit>,
    private val savePath: String?,
    private val expireUrl: String?,
    private val url: String?,
    private val callback: (result: OssFileDownload.DownloadResult) -> Unit
) : FlowCollector<JSONObject> {
    override suspend fun emit(value: JSONObject) {
        KvModel.stsTokenJson = value.toJSONString()
        //下载资源
        OssFileDownload.downloadResSource(value, savePath ?: "", expireUrl ?: "", url ?: "", callback)
        collector.emit(Unit)
    }
}
