/*
 * For each JSONObject received, the content is ignored and the callback gets an onAdSuccess event
 * with params isRewardValid true. Only after that is Unit emitted downstream.
 */
package com.ixbevia.coslove.manager.ad

import com.alibaba.fastjson.JSONObject

import kotlinx.coroutines.flow.FlowCollector

class AdvAwardSuccessCollector(private val collector:FlowCollector<Unit>, private val callback:(JSONObject)->Unit):FlowCollector<JSONObject>{
    override suspend fun emit(value: JSONObject){
        callback(JSONObject().apply {
            put("callbackType","onAdSuccess")
            put("params",JSONObject().apply {
                put("isRewardValid",true)
            })
        })
        collector.emit(Unit)
    }
}
