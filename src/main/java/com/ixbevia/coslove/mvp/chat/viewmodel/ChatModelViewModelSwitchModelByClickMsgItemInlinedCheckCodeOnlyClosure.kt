/*
 * Gates parsed responses through SwitchModelCheckCodeCollector, so downstream receives only the
 * data string of accepted responses, while a rejected response ends collection with an exception.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChatModelViewModelSwitchModelByClickMsgItemInlinedCheckCodeOnlyClosure(
    private val thisUnsafeTransform: Flow<BaseHttpData<String>>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // Exceptions thrown by the check propagate out of this collect call.
        thisUnsafeTransform.collect(SwitchModelCheckCodeCollector(collector))
    }
}
