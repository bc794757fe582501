/*
 * Wraps a flow of parsed responses so collecting it yields only the data of successful ones; a
 * failure throws out of collect, and each collect reruns source.
 */
package com.ixbevia.coslove.mvp.groupchat.shatter

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 前面的 BaseHttpData flow 是解析后的响应数据
 */
class LoadCapsuleCheckCodeFlow(
    // 上游数据流
    private val source: Flow<BaseHttpData<JSONObject>>
) : Flow<JSONObject> {
    override suspend fun collect(collector: FlowCollector<JSONObject>) {
        source.collect(
            LoadCapsuleCheckCodeCollector(
                collector
            )
        )
    }
}
