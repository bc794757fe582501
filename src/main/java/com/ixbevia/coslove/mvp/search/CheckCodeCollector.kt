package com.ixbevia.coslove.mvp.search

import com.ixbevia.coslove.bean.AppearBean
import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.FlowCollector

/** Passes on the payload of a response, or fails when the response reports an error. */
class CheckCodeCollector(private val collector: FlowCollector<AppearBean>) :
    FlowCollector<BaseHttpData<AppearBean>> {
    override suspend fun emit(value: BaseHttpData<AppearBean>) {
        // A response fails only when the code is nonzero and the message also differs from "成功"; a
        // nonzero code with that message still passes.
        if (value.code != 0 && value.msg != "成功") {
            throw IllegalArgumentException(if (value.msg == "成功") "" else value.msg)
        }
        collector.emit(value.data)
    }
}
