/*
 * Checks the business result of each parsed response. It emits only the inner PlotListBean when
 * code is 0 or msg equals the success text. Otherwise it ends collection by throwing with the
 * server message.
 */
package com.ixbevia.coslove.mvp.theater

import com.ixbevia.coslove.bean.PlotListBean
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TheaterViewModelPlotListInvokeSuspendInlinedCheckCodeClosure1x1(
    private val unsafeTransform: Flow<BaseHttpData<PlotListBean>>,
) : Flow<PlotListBean> {
    override suspend fun collect(collector: FlowCollector<PlotListBean>) {
        unsafeTransform.collect { value ->
            if ((value.code == 0 || value.msg == "成功")) {
                collector.emit(value.data)
            } else {
                throw IllegalArgumentException(if (value.msg == "成功") "" else value.msg)
            }
        }
    }
}
