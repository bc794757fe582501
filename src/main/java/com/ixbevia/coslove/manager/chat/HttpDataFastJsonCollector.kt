/*
 * Turns each raw response string into a BaseHttpData envelope holding a JSONObject payload and
 * hands it to the wrapped collector. It first fills the fields by hand with fastjson, and any
 * exception there switches to a Gson parse of the whole string.
 */
package com.ixbevia.coslove.manager.chat

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HttpDataFastJsonCollector<T>(
	private val unsafeFlow: FlowCollector<T>,
	private val asHttpDataFastJson: Flow<*>
) : FlowCollector<String> {

	override suspend fun emit(value: String) {
		// Parse with fastjson first, fall back to Gson on failure
		val data = kotlin.runCatching {
			BaseHttpData<JSONObject>().apply {
				val json = JSON.parseObject(value)
				code = json.getIntValue("code")
				msg = json.getString("msg")
				serverTime = json.getLongValue("serverTime")
				// The data field is read as text and then parsed again, so a nested object becomes
				// a JSONObject.
				this.data = JSON.parseObject(json.getString("data"), JSONObject::class.java)
			}
		}.getOrElse {
			val type =
				TypeToken.getParameterized(
					BaseHttpData::class.java,
					JSONObject::class.java
				).type
			// If Gson also throws, the exception leaves emit and ends collection.
			GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(value, type)
		}
		unsafeFlow.emit(data as T)
	}
}
