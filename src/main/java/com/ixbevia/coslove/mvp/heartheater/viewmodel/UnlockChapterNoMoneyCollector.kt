package com.ixbevia.coslove.mvp.heartheater.viewmodel

import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.FlowCollector

// Emits the data of a successful response; code 10024 notifies the listener, every other code fails
class UnlockChapterNoMoneyCollector(
    private val collector: FlowCollector<String>,
    private val noMoneyListener: () -> Unit,
) : FlowCollector<BaseHttpData<String>> {

    override suspend fun emit(value: BaseHttpData<String>) {
        // Only code 0 passes its data downstream; data may be null here.
        if (value.code == 0) {
            collector.emit(value.data)
            return
        } else if (value.code == 10024) {
            // The listener runs before the throw, so code 10024 still ends the flow with an error
            // carrying msg.
            noMoneyListener()
        }
        throw IllegalArgumentException(value.msg)

    }
}
