/*
 * Same cold adapter as the fastjson-first version, but each string from unsafeTransform passes
 * through the Gson-first collector, so Gson parses first and fastjson only handles strings Gson
 * rejects.
 */
package com.ixbevia.coslove.mvp.live.chatworld

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

//把json字符串流转换为BaseHttpData流（先gson，失败再fastjson）
internal class WorldMsgViewModelRequestPublicNoticeInlinedAsHttpDataClosure2(
    private val unsafeTransform: Flow<String>,
    private val asHttpDataGson:Flow<String>
):Flow<BaseHttpData<JSONObject>> {
    override suspend fun collect(
        collector: FlowCollector<BaseHttpData<JSONObject>>
    ) = unsafeTransform.collect(
        WorldMsgViewModelPublicNoticeGsonCollector<String>(collector,asHttpDataGson)
    )
}
