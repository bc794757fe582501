/*
 * Unwraps each response from the wrapped flow. A code of 0 or the literal success msg emits only
 * data downstream. Anything else throws IllegalArgumentException carrying msg, which ends
 * collection with that exception.
 */
package com.ixbevia.coslove.mvp.heartmoments

import com.ixbevia.coslove.bean.NovelDetail
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 校验接口返回码，失败时抛出异常，成功时只向下游发送 data
 */
class HeartMomentsLaunchLaunchInlinedCheckCodeOnlyClosure(private val flow: Flow<BaseHttpData<NovelDetail>>) :
    Flow<NovelDetail> {

    override suspend fun collect(collector: FlowCollector<NovelDetail>) {
        flow.collect { result ->
            if (result.code == 0 || result.msg == "成功") {
                collector.emit(result.data)
            } else {
                throw IllegalArgumentException(if (result.msg == "成功") "" else result.msg)
            }
        }
    }

}
