/*
 * Turns a flow of HTTP responses into a flow of their JSON payloads. It wraps each downstream
 * collector in UploadImageDataCollector, which passes success payloads on and throws on failures.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter.common

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 将上传返回结果转换成json
 */
class LiveChatImageTaskUploadImageInlinedMapClosure(val flow: Flow<BaseHttpData<JSONObject>>) : Flow<JSONObject> {

    override suspend fun collect(collector: FlowCollector<JSONObject>) {
        flow.collect(UploadImageDataCollector(collector))
    }

}
