/*
 * Passes each message list on unchanged, but first calls viewModel.downloadVoiceOrImage, which is
 * awaited before the downstream emit runs.
 */
package com.ixbevia.coslove.mvp.live.chatworld

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo

import kotlinx.coroutines.flow.FlowCollector

class GroupPageMsgRefreshCollector(private val thisUnsafeFlow: FlowCollector<List<ChatMsgInfo>>,private val viewModel: WorldMsgViewModel) : FlowCollector<Any?>{
	override suspend fun emit(value: Any?) {
		val msgList = value as List<ChatMsgInfo>
		viewModel.downloadVoiceOrImage()
		thisUnsafeFlow.emit(msgList)
	}
}
