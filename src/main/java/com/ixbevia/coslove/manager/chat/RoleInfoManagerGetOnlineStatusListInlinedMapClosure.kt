/*
 * Final stage: feeds each status JSONObject into RoleInfoManager.onlineStatusList through
 * OnlineStatusMapCollector and emits one value per upstream item.
 */
package com.ixbevia.coslove.manager.chat

import com.alibaba.fastjson.JSONObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RoleInfoManagerGetOnlineStatusListInlinedMapClosure(
	private val unsafeTransform: Flow<JSONObject>
) : Flow<Unit> {

	override suspend fun collect(collector: FlowCollector<Unit>) {
		unsafeTransform.collect(OnlineStatusMapCollector(collector))
	}

}
