package com.ixbevia.coslove.manager.chat

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the data of successful responses.
 */
class CodeOnlyCollector<T>(
	private val unsafeFlow: FlowCollector<T>
) : FlowCollector<BaseHttpData<JSONObject>> {

	override suspend fun emit(value: BaseHttpData<JSONObject>) {
		val response = value
		// A response fails only when code is nonzero and msg is not "成功". Either condition alone
		// lets it through.
		if (response.code != 0 && response.msg != "成功") {
			throw IllegalArgumentException(
				if (response.msg == "成功") {
					""
				} else {
					response.msg
				}
			)
		}
		val data = response.data
		// A null data field is still emitted.
		unsafeFlow.emit(data as T)
	}
}
