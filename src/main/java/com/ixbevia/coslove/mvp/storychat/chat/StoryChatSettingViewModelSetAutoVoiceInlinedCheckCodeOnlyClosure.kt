package com.ixbevia.coslove.mvp.storychat.chat

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Emits the response data, throwing when the response code signals an error. */
class StoryChatSettingViewModelSetAutoVoiceInlinedCheckCodeOnlyClosure(private val unsafeTransform: Flow<BaseHttpData<JSONObject>>): Flow<JSONObject> {
    /**
     * Collection stops at the first response that fails the code check, because the exception goes
     * up through collect.
     */
    override suspend fun collect(collector: FlowCollector<JSONObject>) {
        unsafeTransform.collect(AutoVoiceCodeCheckCollector(collector))
    }
}
