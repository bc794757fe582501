/*
 * Collecting this flow routes each upstream value through GroupPageMsgFilterCollector for groupId,
 * which delivers stored or newly inserted ChatMsgInfo lists to the collector.
 */
package com.ixbevia.coslove.mvp.live.chatworld

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WorldMsgViewModelGroupPageMsgInlinedMapClosure3(private val thisUnsafeTransform:Flow<Any?>,private val groupId:String?):Flow<List<ChatMsgInfo>>{
	override suspend fun collect(collector: FlowCollector<List<ChatMsgInfo>>) {
		thisUnsafeTransform.collect(GroupPageMsgFilterCollector(collector,groupId))
	}
}
