/*
 * Nothing runs until collect is called; each value from the upstream flow then goes through
 * GroupPageMsgParseCollector, which sends parsed MsgHistoryInfoForLive lists to the given
 * collector.
 */
package com.ixbevia.coslove.mvp.live.chatworld

import com.ixbevia.coslove.bean.MsgHistoryInfoForLive

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WorldMsgViewModelGroupPageMsgInlinedMapClosure2(private val thisUnsafeTransform: Flow<Any?>) : Flow<List<MsgHistoryInfoForLive>> {
	override suspend fun collect(collector: FlowCollector<List<MsgHistoryInfoForLive>>) {
		thisUnsafeTransform.collect(GroupPageMsgParseCollector(collector))
	}
	
}
