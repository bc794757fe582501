package com.ixbevia.coslove.mvp.heartheater.viewmodel

import com.ixbevia.coslove.bean.TheaterResListBean
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.FlowCollector

class RequestResourceListCheckCodeCollector(
    private val collector: FlowCollector<TheaterResListBean>
) : FlowCollector<BaseHttpData<TheaterResListBean>> {
    /**
     * Throwing here aborts the collecting flow, so no later item reaches downstream. A code of 0
     * always passes, whatever msg holds.
     */
    override suspend fun emit(value: BaseHttpData<TheaterResListBean>) {
        // A non-zero code only counts as a failure when the message isn't the success text
        if (value.code != 0 && value.msg != "成功") {
            throw IllegalArgumentException(if (value.msg == "成功") "" else value.msg)
        }
        collector.emit(value.data)
    }
}
