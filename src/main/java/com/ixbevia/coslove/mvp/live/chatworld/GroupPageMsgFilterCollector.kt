/*
 * Takes one page of parsed history messages, keeps only those whose groupId matches, and turns
 * each into a ChatMsgInfo. Messages not yet in the live-group room database are converted, marked
 * read, given local media paths and inserted. Messages already stored are reused unless flagged
 * deleted. If every message for this group was newly inserted, the page's first message gets fault
 * tag 1, and the list is then emitted downstream.
 */
package com.ixbevia.coslove.mvp.live.chatworld

import android.util.Log

import com.ixbevia.coslove.bean.MsgHistoryInfoForLive
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.manager.chat.livechat.LiveChatManager
import com.ixbevia.coslove.manager.db.RoomManager
import com.ixbevia.coslove.manager.db.bean.ChatEnum
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.manager.db.code.GroupChatRoomDb
import com.ixbevia.coslove.mvp.chatlist.service.LiveMsgInterceptor
import com.ixbevia.coslove.utils.KLog

import kotlinx.coroutines.flow.FlowCollector

class GroupPageMsgFilterCollector(private val thisUnsafeFlow: FlowCollector<List<ChatMsgInfo>>,private val groupId:String?) : FlowCollector<Any?>{
	override suspend fun emit(value: Any?) {
		// Only the List type is checked at runtime, so the elements are assumed to be
		// MsgHistoryInfoForLive.
		var groupMsgList = value as List<MsgHistoryInfoForLive>
		if (groupMsgList.size > 0) {
			for (item in groupMsgList) {
				Log.i(Tag, "msg=${item.content}")
			}
		} else KLog.i(Tag, "翻页->没数据返回")
		val msgList = ArrayList<ChatMsgInfo>()
		// Counts only the rows inserted here, not the reused ones.
		var historyMsgCount2UiCount = 0
		var filterMsgArray =
			groupMsgList.filter { it.groupId == groupId }

		for (historyMsg in filterMsgArray) {
			val chatMsgInfoInDb =
				RoomManager.liveGroup().getChatNoteById(historyMsg
					.groupId, historyMsg.msgId)
			if (chatMsgInfoInDb == null) {
				var memberId = UserManager.getInstance().memberId
				val toChatMsgInfo = historyMsg.toChatMsgInfo(memberId, true)
				// If the quoted message id appears in LiveMsgInterceptor.revokeList, the new
				// record's quote is marked as revoked.
				if (LiveMsgInterceptor.revokeList.contains(historyMsg.quoteInfo?.quoteMsgId))
					toChatMsgInfo.quoteInfo?.quoteIsRevoke = 1
				with(LiveChatManager) { toChatMsgInfo.setUpLocalMediaPath() }
				toChatMsgInfo.chatEnum = ChatEnum.LIVE_CHAT
				toChatMsgInfo.isRead = true
				RoomManager.liveGroup().insertReplace(toChatMsgInfo)
				msgList.add(toChatMsgInfo)
				//记录数据插入的数量
				historyMsgCount2UiCount += 1
			} else {
				if (chatMsgInfoInDb.isDelete == 0) {
					msgList.add(chatMsgInfoInDb)
				}
			}
		}

		if (groupMsgList.size > 0) {
			val msg = groupMsgList.first()
			// For example, if 3 of a page's 5 messages are for this group and all 3 are new, the
			// count is 3 and the tag is set; if one was stored, the count is 2 and nothing is
			// tagged.
			if (historyMsgCount2UiCount != 0) {
				//插入的次数和本群消息的数量一致时，标记第一条
				if (historyMsgCount2UiCount == groupMsgList.filter { it.groupId == groupId }.size) {
					// The first message is taken from the whole page, so it may belong to another
					// group, and null ids become empty strings.
					GroupChatRoomDb.dao().updateFaultTag(groupId = groupId ?: "", msgId = msg.msgId ?: "", fault = 1)
					KLog.i(Tag, "翻页->数据都是新的，标记第一条 = $msg")
				}
			}

		}
		thisUnsafeFlow.emit(msgList)
	}
	companion object{
		private const val Tag = "WorldMsgViewModel"
	}
}
