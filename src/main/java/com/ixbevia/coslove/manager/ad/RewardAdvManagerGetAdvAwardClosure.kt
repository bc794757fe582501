/*
 * The signature matches a flow catch handler. On any upstream error it prints the stack trace and
 * reports onAdSuccess with isRewardValid false. It emits nothing and does not rethrow, so the flow
 * then completes normally.
 */
package com.ixbevia.coslove.manager.ad

import com.alibaba.fastjson.JSONObject

import kotlinx.coroutines.flow.FlowCollector

class RewardAdvManagerGetAdvAwardClosure(private val callback:(JSONObject)->Unit): suspend (FlowCollector<in JSONObject>, Throwable)->Unit {
    override suspend fun invoke(collector: FlowCollector<in JSONObject>, e:Throwable){
        e.printStackTrace()
        callback(JSONObject().apply {
            put("callbackType","onAdSuccess")
            put("params",JSONObject().apply {
                put("isRewardValid",false)
            })
        })
    }
}
