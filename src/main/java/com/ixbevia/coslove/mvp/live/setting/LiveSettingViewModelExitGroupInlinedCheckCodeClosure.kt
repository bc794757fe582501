/*
 * Cold flow stage that wraps the parsed upstream with ExitGroupCheckCodeCollector, so downstream
 * receives only response data; an error response throws out of collect.
 */
package com.ixbevia.coslove.mvp.live.setting

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// 检查错误代码
class LiveSettingViewModelExitGroupInlinedCheckCodeClosure(private val upstream:Flow<BaseHttpData<JSONObject>>) : Flow<JSONObject?> {
    override suspend fun collect(collector: FlowCollector<JSONObject?>) {
        upstream.collect(ExitGroupCheckCodeCollector(collector))
    }
}
