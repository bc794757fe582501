/*
 * Copies a friend online-status payload into the shared RoleInfoManager.onlineStatusList, keyed by
 * each id's string form, then emits Unit, or null when statusMap parses to null.
 */
package com.ixbevia.coslove.manager.chat

import android.util.Log
import com.alibaba.fastjson.JSONObject
import kotlinx.coroutines.flow.FlowCollector

class OnlineStatusMapCollector<T>(
	private val unsafeFlow: FlowCollector<T>
) : FlowCollector<JSONObject> {

	override suspend fun emit(value: JSONObject) {
		Log.i("RoleInfoManager", "好友在线状态=" + value.toJSONString())

		// Converts statusMap to JSON text and back to get a plain map of its entries.
		val statusMap: Map<Any, Any>? =
			JSONObject.parseObject(
				value.getJSONObject("statusMap").toJSONString(),
				MutableMap::class.java
			) as Map<Any, Any>?
		val unit: Unit? = statusMap?.let { it ->
			for (entry in it.entries) {
				if (entry.key != null && entry.value != null) {

					// Each value must parse as an Int: "1" stores 1, while "abc" throws
					// NumberFormatException.
					RoleInfoManager.onlineStatusList[entry.key.toString()] =
						entry.value.toString().toInt()
				}
			}
		}
		unsafeFlow.emit(unit as T)
	}

}
