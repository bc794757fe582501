/*
 * Wraps a flow of NovelDetail so that each item, when collected, goes through
 * NovelDetailCollector, which stores it in the view model and emits Unit downstream.
 */
package com.ixbevia.coslove.mvp.heartheater.viewmodel

import com.ixbevia.coslove.bean.NovelDetail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 书籍详情：打印章节列表，更新 novelDetailLd 后发出 Unit
 */
class MomentsTheaterDetailViewModelRequestNovelDetailInlinedMapClosure(
    private val upstream: Flow<NovelDetail>,
    private val viewModel: MomentsTheaterDetailViewModel
) :
    Flow<Unit> {
    /**
     * A fresh NovelDetailCollector is built on every collect call, and nothing upstream runs until
     * then.
     */
    override suspend fun collect(collector: FlowCollector<Unit>) =
        upstream.collect(NovelDetailCollector(collector, viewModel))
}
