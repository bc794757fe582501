/*
 * Turns a flow of BaseHttpData<String> into a flow of bare data strings. Each item passes through
 * UpdateNickNameCodeCheckCollector first.
 */
package com.ixbevia.coslove.mvp.heartheater.viewmodel

import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * code 码校验,统一异常处理
 */
class MomentsTheaterDetailViewModelUpdateNickNameInlinedCheckCodeClosure (
    private val thisUnsafeTransform: Flow<BaseHttpData<String>>,
) : Flow<String>{
    override suspend fun collect(collector: FlowCollector<String>) {
        // If the code check fails, it throws out of this collect, which ends the flow for the
        // caller.
        thisUnsafeTransform.collect(
            UpdateNickNameCodeCheckCollector(
                collector
            )
        )
    }
}
