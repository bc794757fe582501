/*
 * Takes parsed envelopes, throws IllegalArgumentException for failed ones through
 * CodeOnlyCollector, and passes only their JSONObject data downstream.
 */
package com.ixbevia.coslove.manager.chat

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RoleInfoManagerGetOnlineStatusListInlinedCheckCodeOnlyClosure(
	private val unsafeTransform: Flow<BaseHttpData<JSONObject>>
) : Flow<JSONObject> {

	override suspend fun collect(collector: FlowCollector<JSONObject>) {
		unsafeTransform.collect(CodeOnlyCollector(collector));
	}
}
