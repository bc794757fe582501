/*
 * Cold flow: on collect, it feeds each result from the source through a ChatAndGroupNoteCollector,
 * which inserts default notes for groups missing from the database before passing the result on
 * unchanged.
 */
package com.ixbevia.coslove.mvp.chatlist.service

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class OtherReqInterceptorReqChatAndGroupListInlinedMapClosure2(
    private val source: Flow<OtherReqInterceptor.ChatAndGroupResult>,
    private val owner: OtherReqInterceptor
) :
    Flow<OtherReqInterceptor.ChatAndGroupResult> {
    override suspend fun collect(collector: FlowCollector<OtherReqInterceptor.ChatAndGroupResult>) {
        source.collect(ChatAndGroupNoteCollector<OtherReqInterceptor.ChatAndGroupResult>(collector, owner))
    }
}
