package com.ixbevia.coslove.mvp.heartheater.viewmodel

import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.FlowCollector

// catch handler of saveNovelProgress: prints the stack trace of the failure
internal class MomentsTheaterDetailViewModelSaveNovelProgressClosure :
    suspend (FlowCollector<BaseHttpData<String>>, Throwable) -> Unit {

    /**
     * Swallows the failure: the flow then completes normally without emitting, so downstream sees
     * no error.
     */
    override suspend fun invoke(collector: FlowCollector<BaseHttpData<String>>, e: Throwable) =
        e.printStackTrace()
}
