/*
 * Adapts a downstream collector so each list it receives is passed on as a new, reversed list.
 */
package com.ixbevia.coslove.manager.db

import kotlinx.coroutines.flow.FlowCollector

//翻转列表的collector类
class ReversedChatListCollector<T> (
    private val downstream: FlowCollector<List<T>> // 下游collector
) : FlowCollector<List<T>> {
    override suspend fun emit(value: List<T>) {
        // 翻转后再交给下游
        downstream.emit(value.reversed())
    }
}
