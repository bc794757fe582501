/*
 * Checks each parsed response. Code 0 sends one Unit downstream, and any other code throws with
 * the server message.
 */
package com.ixbevia.coslove.mvp.capsule.comm

import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.FlowCollector

class CommentResponseDeleteCommentMapUnitCollector(
    private val collector: FlowCollector<Unit>,
) : FlowCollector<BaseHttpData<String>?> {


    // A non-zero code fails the flow with the server message
    override suspend fun emit(value: BaseHttpData<String>?) {
        // A null response throws NullPointerException here before the code is compared.
        if(value!!.code == 0) {
            collector.emit(Unit)
        }else{
            throw IllegalArgumentException(value.msg)
        }
    }


}
