/*
 * Checks each response's status before unwrapping BaseHttpData into its data, which may be null,
 * and passing that on.
 */
package com.ixbevia.coslove.mvp.heartheater.viewmodel

import com.ixbevia.coslove.bean.TheaterResListBean
import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.FlowCollector

class ResourceListCheckCodeCollector(private val collector: FlowCollector<TheaterResListBean?>) :
    FlowCollector<BaseHttpData<TheaterResListBean>> {
    override suspend fun emit(value: BaseHttpData<TheaterResListBean>) {
        // Throws only when code is nonzero and msg is not "成功"; for example code 1 with msg "成功"
        // still passes, and the exception ends collection.
        if (value.code != 0 && value.msg != "成功") {
            throw IllegalArgumentException(if (value.msg == "成功") "" else value.msg)
        }
        collector.emit(value.data)
    }
}
