/*
 * Unwraps each HTTP envelope into its JSON data payload and fails the flow when the status signals
 * an error.
 */
package com.ixbevia.coslove.manager.chat

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.FlowCollector

class CodeOnlyCollector<T>(
	private val unsafeFlow: FlowCollector<T>
) : FlowCollector<BaseHttpData<JSONObject>> {

	override suspend fun emit(value: BaseHttpData<JSONObject>) {
		// Throws only when code is nonzero and msg is not "成功"; for example, code 5 with msg "成功"
		// still passes.
		if (value.code != 0 && value.msg != "成功") {
			throw IllegalArgumentException(
				if (value.msg == "成功") {
					""
				} else {
					value.msg
				}
			)
		}
		val data = value.data
		unsafeFlow.emit(data as T)
	}
}
