/*
 * Wraps a string flow so that collecting it parses each string with Fastjson first and Gson as the
 * fallback. Nothing runs until collect is called, and each call collects source again.
 */
package com.ixbevia.coslove.mvp.groupchat.shatter

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 前面的 String flow 是原始数据
 */
class LoadCapsuleAsHttpDataFastJsonFlow(
    // 上游数据流
    private val source: Flow<String>,

    private val receiver: Flow<String>
) : Flow<BaseHttpData<JSONObject>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        source.collect(
            LoadCapsuleAsHttpDataFastJsonCollector(
                collector,
                receiver
            )
        )
    }
}
