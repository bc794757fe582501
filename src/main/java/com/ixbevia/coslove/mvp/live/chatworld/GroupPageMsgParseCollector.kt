/*
 * Reads the "groupMsgList" array from a fastjson JSONObject and builds a MsgHistoryInfoForLive for
 * each non-null JSONObject element, skipping other entries. Each element is parsed with Gson, and
 * fastjson is used instead if Gson throws. The flags, reply content and red-packet info are then
 * taken directly from the raw JSON. The whole list is emitted downstream in array order.
 */
package com.ixbevia.coslove.mvp.live.chatworld

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.MsgHistoryInfoForLive
import com.ixbevia.coslove.manager.chat.livechat.remote.MessageParse
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.coslove.utils.KLog

import kotlinx.coroutines.flow.FlowCollector

class GroupPageMsgParseCollector(private val thisUnsafeFlow: FlowCollector<List<MsgHistoryInfoForLive>>) : FlowCollector<Any?> {
	override suspend fun emit(value: Any?) {
		var json = value as JSONObject
		var groupMsgList = ArrayList<MsgHistoryInfoForLive>()
		var groupMsgArray: JSONArray = json.getJSONArray("groupMsgList")
		for (index in 0 until groupMsgArray.size) {
			var obj = groupMsgArray.get(index)
			if (obj != null && obj is JSONObject) {
				var json = obj as JSONObject
				val joStr: String = json.toJSONString()
				var msgHistoryInfoForLive: MsgHistoryInfoForLive
				//gson 解析失败时改用 FastJson 解析
				try {
					// If the fastjson fallback also throws, the exception leaves emit and nothing
					// is emitted.
					msgHistoryInfoForLive = GsonUtil.gson.fromJson(joStr, (MsgHistoryInfoForLive::class.java))
				} catch (e: Exception) {
					e.printStackTrace()
					KLog.i("fromJson", "gson 解析 crash = " + e.message)
					msgHistoryInfoForLive = JSON.parseObject(joStr, (MsgHistoryInfoForLive::class.java))
					KLog.i("fromJson", "换成 FastJson 解析 = $msgHistoryInfoForLive")
				}
				// getIntValue gives 0 when the key is missing, so absent flags read as 0.
				msgHistoryInfoForLive.isDelete = json.getIntValue("isDelete")
				msgHistoryInfoForLive.isRevoke = json.getIntValue("isRevoke")
				msgHistoryInfoForLive.isSync = json.getIntValue("isSync")
				msgHistoryInfoForLive.setUpReplyContent(json)
				msgHistoryInfoForLive.setUpRedPacketInfo(json)
				// A content type rejected by MessageParse.checkContentType is rewritten as text
				// carrying a fixed notice in place of the original content.
				if (!MessageParse.checkContentType(msgHistoryInfoForLive.contentType)) {
					msgHistoryInfoForLive.content = "[该消息类型不支持，请到app最新版本查看]"
					msgHistoryInfoForLive.contentType = "text"
				}
				groupMsgList.add(msgHistoryInfoForLive)
			}
		}
		thisUnsafeFlow.emit(groupMsgList)
	}

}
