/*
 * Same string-to-envelope stage as its fastjson-first counterpart, except each string is parsed
 * with Gson first and with fastjson only if that throws.
 */
package com.ixbevia.coslove.manager.chat

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RoleInfoManagerGetOnlineStatusListInlinedAsHttpDataClosure2(
	private val unsafeTransform: Flow<String>,
	private val asHttpDataGson: Flow<*>
) : Flow<BaseHttpData<JSONObject>> {

	override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
		unsafeTransform.collect(HttpDataGsonCollector(collector, asHttpDataGson))
	}

}
