/*
 * Passes an envelope's data downstream when it reports success. Otherwise it throws
 * IllegalArgumentException carrying the server msg, which ends the collection.
 */
package com.ixbevia.coslove.mvp.heartheater.viewmodel

import com.ixbevia.coslove.bean.PlotListBean
import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.FlowCollector

class PlotListCheckCodeCollector(private val collector: FlowCollector<PlotListBean>) :
    FlowCollector<BaseHttpData<PlotListBean>> {
    override suspend fun emit(value: BaseHttpData<PlotListBean>) {
        // Either condition is enough: code 5 with msg "成功" passes, and so does code 0 with any
        // msg.
        if (value.code == 0 || value.msg == "成功") {
            // The unchecked cast lets a null data be emitted without a null check.
            @Suppress("UNCHECKED_CAST")
            (collector as FlowCollector<PlotListBean?>).emit(value.data)
        } else {
            // This branch is reached only when msg is not "成功", so the exception always carries
            // value.msg.
            throw IllegalArgumentException(if (value.msg == "成功") "" else value.msg)
        }
    }
}
