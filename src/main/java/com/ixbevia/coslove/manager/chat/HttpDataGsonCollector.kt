/*
 * Parses each raw response string into a BaseHttpData envelope with a JSONObject payload for the
 * wrapped collector. It tries Gson's reflective mapping first, and if that throws, it rebuilds the
 * envelope field by field with fastjson.
 */
package com.ixbevia.coslove.manager.chat

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HttpDataGsonCollector<T>(
	private val unsafeFlow: FlowCollector<T>,
	private val asHttpDataGson: Flow<*>
) : FlowCollector<String> {

	override suspend fun emit(value: String) {
		// Parse with Gson first, fall back to fastjson on failure
		val data = kotlin.runCatching {
			// The parameterized type keeps the JSONObject type argument, which a plain class token
			// would lose to erasure.
			val type =
				TypeToken.getParameterized(
					BaseHttpData::class.java,
					JSONObject::class.java
				).type
			GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(value, type)
		}.getOrElse {
			BaseHttpData<JSONObject>().apply {
				// Exceptions thrown in this fallback are not caught and end the collection.
				val json = JSON.parseObject(value)
				code = json.getIntValue("code")
				msg = json.getString("msg")
				serverTime = json.getLongValue("serverTime")
				this.data = JSON.parseObject(json.getString("data"), JSONObject::class.java)
			}
		}
		unsafeFlow.emit(data as T)
	}
}
