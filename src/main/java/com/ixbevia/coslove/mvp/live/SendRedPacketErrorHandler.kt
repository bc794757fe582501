/*
 * Handles a send-red-packet failure by only printing the stack trace; nothing is toasted or
 * emitted.
 */
package com.ixbevia.coslove.mvp.live

import com.alibaba.fastjson.JSONObject

import kotlinx.coroutines.flow.FlowCollector

internal class SendRedPacketErrorHandler {
    suspend fun invoke(collector: FlowCollector<in JSONObject>, e: Throwable) {
        e.printStackTrace()
    }
}
