/*
 * Accepts a parsed response and forwards only its data string downstream, or throws
 * IllegalArgumentException to end the flow when the response is rejected.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.FlowCollector

class SwitchModelCheckCodeCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<BaseHttpData<String>> {
    override suspend fun emit(value: BaseHttpData<String>) {
        when {
            // Either condition alone is enough: code 0 with any msg passes, and so does code 500
            // whose msg is the literal success text; anything else throws with value.msg as the
            // message.
            value.code == 0 || value.msg == "成功" -> {
                return collector.emit(value.data)
            }
            else -> throw if (value.msg == "成功") IllegalArgumentException("") else IllegalArgumentException(value.msg)
        }
    }
}
