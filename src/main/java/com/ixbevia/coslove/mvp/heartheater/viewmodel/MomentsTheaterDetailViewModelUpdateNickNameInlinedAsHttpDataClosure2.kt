/*
 * Wraps a flow of raw response strings so that each one is parsed into BaseHttpData<String> by
 * UpdateNickNameHttpDataCollector and passed on. The flow is cold.
 */
package com.ixbevia.coslove.mvp.heartheater.viewmodel

import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/***************************http请求数据返回处理*********************************/
class MomentsTheaterDetailViewModelUpdateNickNameInlinedAsHttpDataClosure2(
    private val thisUnsafeTransform: Flow<String>,
    private val thisAsHttpDataGson: Flow<String>
) : Flow<BaseHttpData<String>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<String>>) {
        // Nothing upstream runs until a caller collects this flow. Each upstream string then
        // yields one parsed item downstream.
        thisUnsafeTransform.collect(
            UpdateNickNameHttpDataCollector(
                collector,
                thisAsHttpDataGson
            )
        )
    }
}
