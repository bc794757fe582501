/*
 * A cold Flow adapter: each collect subscribes to unsafeTransform and re-emits every string as a
 * BaseHttpData<JSONObject> through the fastjson-first collector; nothing is parsed until collect
 * is called.
 */
package com.ixbevia.coslove.mvp.live.chatworld

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

//把json字符串流转换为BaseHttpData流（先fastjson，失败再gson）
internal class WorldMsgViewModelRequestPublicNoticeInlinedAsHttpDataClosure(
    private val unsafeTransform: Flow<String>,
    private val asHttpDataFastJson:Flow<String>
):Flow<BaseHttpData<JSONObject>> {
    override suspend fun collect(
        collector: FlowCollector<BaseHttpData<JSONObject>>
    ) = unsafeTransform.collect(
        WorldMsgViewModelPublicNoticeFastJsonCollector<String>(collector,asHttpDataFastJson)
    )
}
