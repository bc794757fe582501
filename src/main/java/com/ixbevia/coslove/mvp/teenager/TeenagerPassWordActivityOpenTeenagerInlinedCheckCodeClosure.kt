/*
 * Wraps an upstream flow so each element passes through CheckCodeCollector: successful response
 * data goes downstream, and any other response throws.
 */
package com.ixbevia.coslove.mvp.teenager

import com.alibaba.fastjson.JSONObject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TeenagerPassWordActivityOpenTeenagerInlinedCheckCodeClosure(
    private val flow: Flow<Any>
) : Flow<JSONObject> {


    override suspend fun collect(collector: FlowCollector<JSONObject>) {
        return flow.collect(CheckCodeCollector(collector))
    }
}
