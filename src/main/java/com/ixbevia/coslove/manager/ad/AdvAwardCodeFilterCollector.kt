/*
 * Casts each upstream value to BaseHttpData of JSONObject and forwards only the data of accepted
 * responses. Any other response fails collection with its msg.
 */
package com.ixbevia.coslove.manager.ad

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.FlowCollector

class AdvAwardCodeFilterCollector(private val collector:FlowCollector<JSONObject>):FlowCollector<Any>{
    override suspend fun emit(value: Any){
        val baseData=value as BaseHttpData<JSONObject>
        // Either test alone accepts, so a nonzero code whose msg is "成功" still passes.
        if(baseData.code==0||baseData.msg=="成功"){
            collector.emit(baseData.data)
        }else if(baseData.msg=="成功"){
            throw IllegalArgumentException("")
        }else{
            throw IllegalArgumentException(baseData.msg)
        }
    }
}
