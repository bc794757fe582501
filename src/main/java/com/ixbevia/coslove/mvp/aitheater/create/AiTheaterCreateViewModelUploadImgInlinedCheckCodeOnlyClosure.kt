/*
 * Runs the upstream response flow through UploadImgCheckCodeOnlyCollector, so failing responses
 * throw and successful ones send their data downstream.
 */
package com.ixbevia.coslove.mvp.aitheater.create

import com.alibaba.fastjson.JSONObject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AiTheaterCreateViewModelUploadImgInlinedCheckCodeOnlyClosure(
    private val flow: Flow<Any?>
) : Flow<JSONObject> {
    override suspend fun collect(collector: FlowCollector<JSONObject>) {
        flow.collect(
            UploadImgCheckCodeOnlyCollector(collector)
        )
    }
}
