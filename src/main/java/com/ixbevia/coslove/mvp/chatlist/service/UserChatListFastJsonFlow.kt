/*
 * Wraps a string flow so that collecting it parses each element into BaseHttpData through
 * UserChatListFastJsonCollector.
 */
package com.ixbevia.coslove.mvp.chatlist.service

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns the raw response strings of [src] into [BaseHttpData], preferring fastjson.
 */
internal class UserChatListFastJsonFlow(private val src: Flow<String>, private val fastJsonFlow: Flow<String>) : Flow<BaseHttpData<JSONObject>> {

    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        // Nothing runs until collect is called, each call collects src again, and parse errors
        // reach the caller.
        src.collect(UserChatListFastJsonCollector<String>(collector, fastJsonFlow))
    }

}
