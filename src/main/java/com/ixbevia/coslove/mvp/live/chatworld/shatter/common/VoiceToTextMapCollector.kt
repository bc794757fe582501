/*
 * Pulls the recognised text out of each payload's "content" field, logs it and emits it as a
 * string.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter.common

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.KLog
import kotlinx.coroutines.flow.FlowCollector

class VoiceToTextMapCollector<T>(private val unsafeFlow: FlowCollector<String>):FlowCollector<T>{

    override suspend fun emit(value: T) {
        // A value that is not a JSONObject fails this cast.
        val data = (value as JSONObject).getString("content")
        KLog.i("WorldChatItemPopViewImpl", "音频转文字成功 = $data")
        unsafeFlow.emit(data)
    }
}
