/*
 * Flow stage that clears the given group's messages once per upstream value through
 * ExitGroupClearMsgCollector, emitting Unit after each clear.
 */
package com.ixbevia.coslove.mvp.live.setting

import com.alibaba.fastjson.JSONObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// 清除消息
class LiveSettingViewModelExitGroupInlinedMapClosure(private val upstream:Flow<JSONObject?>, private val groupId:String) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(ExitGroupClearMsgCollector(collector, groupId))
    }
}
