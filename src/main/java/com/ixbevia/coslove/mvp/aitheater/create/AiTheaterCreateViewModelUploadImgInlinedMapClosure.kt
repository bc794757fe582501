/*
 * Turns each upstream JSONObject into its "url" string through UploadImgMapCollector, emitting one
 * string per object received.
 */
package com.ixbevia.coslove.mvp.aitheater.create

import com.alibaba.fastjson.JSONObject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AiTheaterCreateViewModelUploadImgInlinedMapClosure(
    private val flow: Flow<JSONObject>
): Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(UploadImgMapCollector(collector))
    }
}
