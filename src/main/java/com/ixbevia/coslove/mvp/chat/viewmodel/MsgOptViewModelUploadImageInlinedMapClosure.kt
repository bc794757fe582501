/*
 * Maps uploaded-image JSON payloads onto the given ChatMsgInfo. Each collect routes upstream items
 * through UploadImageMaskCollector, which stores the returned url and emits that same message.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MsgOptViewModelUploadImageInlinedMapClosure(
    private val upstream: Flow<JSONObject>,
    val msg: ChatMsgInfo
) : Flow<ChatMsgInfo> {
    override suspend fun collect(collector: FlowCollector<ChatMsgInfo>) {
        upstream.collect(UploadImageMaskCollector(collector,msg))
    }
}
