/*
 * Flow stage that turns raw response strings into BaseHttpData envelopes, parsing each string with
 * fastjson first and falling back to Gson.
 */
package com.ixbevia.coslove.manager.chat

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RoleInfoManagerGetOnlineStatusListInlinedAsHttpDataClosure(
	private val unsafeTransform: Flow<String>,
	private val asHttpDataFastJson: Flow<*>
) : Flow<BaseHttpData<JSONObject>> {

	override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
		// The upstream runs only when this flow is collected.
		unsafeTransform.collect(HttpDataFastJsonCollector(collector, asHttpDataFastJson))
	}

}
