/*
 * Collects an upstream of JSON objects through UploadImgUrlCollector and exposes the result as a
 * flow of strings.
 */
package com.ixbevia.coslove.mvp.storychat.create

import com.alibaba.fastjson.JSONObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UploadImgUrlFlow(private val upstream: Flow<JSONObject>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(UploadImgUrlCollector(collector))
    }
}
