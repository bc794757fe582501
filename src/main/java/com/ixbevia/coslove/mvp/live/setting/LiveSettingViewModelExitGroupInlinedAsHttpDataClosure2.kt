/*
 * Cold flow stage: only when collected does it collect the string upstream through
 * ExitGroupHttpDataCollector, so each response string reaches the collector as parsed
 * BaseHttpData.
 */
package com.ixbevia.coslove.mvp.live.setting

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// 解析接口返回数据
class LiveSettingViewModelExitGroupInlinedAsHttpDataClosure2(private val upstream:Flow<String>, private val source:Flow<String>) : Flow<BaseHttpData<JSONObject>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        upstream.collect(ExitGroupHttpDataCollector(collector, source))
    }
}
