/*
 * Collecting this flow runs each upstream value through GroupPageMsgRefreshCollector, so the
 * viewModel's voice or image download is called before each list reaches the given collector.
 */
package com.ixbevia.coslove.mvp.live.chatworld

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WorldMsgViewModelGroupPageMsgInlinedMapClosure4(private val thisUnsafeTransform: Flow<Any?>,private val viewModel: WorldMsgViewModel):Flow<List<ChatMsgInfo>>{
	override suspend fun collect(collector: FlowCollector<List<ChatMsgInfo>>) {
		thisUnsafeTransform.collect(GroupPageMsgRefreshCollector(collector,viewModel))
	}
}
