/*
 * Joins each result's chat list and group list into one list, chats first, and publishes it on the
 * shared chatAndGroupList. It then emits Unit downstream as a signal.
 */
package com.ixbevia.coslove.mvp.chatlist.service

import kotlinx.coroutines.flow.FlowCollector

class ChatAndGroupListCollector(
    private val collector: FlowCollector<Unit>
) : FlowCollector<OtherReqInterceptor.ChatAndGroupResult> {

    override suspend fun emit(value: OtherReqInterceptor.ChatAndGroupResult) {
        // 两个列表先合并，再整体更新
        OtherReqInterceptor.chatAndGroupList.value =
            value.chatList.plus(value.groupList).toMutableList()
        collector.emit(Unit)
    }
}
