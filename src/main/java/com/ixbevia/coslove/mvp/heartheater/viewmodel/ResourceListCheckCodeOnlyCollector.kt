package com.ixbevia.coslove.mvp.heartheater.viewmodel

import com.ixbevia.coslove.bean.TheaterResListBean
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on the data of a successful response and throws the server message otherwise; a code of
 * 0 or the message "成功" counts as success.
 */
class ResourceListCheckCodeOnlyCollector(
    private val collector: FlowCollector<TheaterResListBean>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        val it = value as BaseHttpData<TheaterResListBean>
        // Either condition is enough. For example, code 5 with msg "成功" still passes on its data.
        if (it.code != 0 && it.msg != "成功") {
            throw IllegalArgumentException(it.msg)
        }
        collector.emit(it.data)
    }
}
