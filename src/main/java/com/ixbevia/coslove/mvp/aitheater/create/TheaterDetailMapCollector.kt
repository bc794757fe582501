package com.ixbevia.coslove.mvp.aitheater.create

import com.ixbevia.coslove.bean.RequestCreateAiTheaterBean
import kotlinx.coroutines.flow.FlowCollector

// theaterDetailFlow.map { ... }
class TheaterDetailMapCollector<T>(
    private val downstream    : FlowCollector<Unit>,
    private val viewModel     : AiTheaterCreateViewModel
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Throws ClassCastException if upstream emits anything other than a
        // RequestCreateAiTheaterBean.
        val bean = value as RequestCreateAiTheaterBean
        // Set before emitting so downstream sees the updated LiveData. LiveData.value must be set
        // on the main thread.
        viewModel.aiTheaterDetailLd.value = bean
        downstream.emit(Unit)
    }
}
