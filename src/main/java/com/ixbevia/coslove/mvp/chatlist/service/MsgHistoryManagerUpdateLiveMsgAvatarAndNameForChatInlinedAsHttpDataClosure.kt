package com.ixbevia.coslove.mvp.chatlist.service

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MsgHistoryManagerUpdateLiveMsgAvatarAndNameForChatInlinedAsHttpDataClosure(  private val unsafeTransform: Flow<String>,
                             private val asHttpDataFastJson: Flow<String>
) : Flow<BaseHttpData<JSONObject>> {
    /**
     * Nothing runs until collect is called. Each upstream string is parsed fastjson-first and then
     * emitted.
     */
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        unsafeTransform.collect( AsHttpDataFastJsonCollector(
            collector,
            asHttpDataFastJson
        )
        )
    }
}
