/*
 * Maps each upload JSON payload onto the captured msg through UploadImageChatInfoCollector. That
 * collector stores the returned url, then emits msg downstream.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter.common

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LiveChatImageTaskUploadImageInlinedMapClosure2(val flow: Flow<JSONObject>, val msg: ChatMsgInfo) : Flow<ChatMsgInfo> {

    override suspend fun collect(collector: FlowCollector<ChatMsgInfo>) {
        flow.collect(UploadImageChatInfoCollector(collector, msg))
    }

}
