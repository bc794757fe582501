/*
 * Turns each BaseHttpData<String> from the upstream flow into its data string through
 * SubmitCheckCodeCollector, which throws instead of emitting when the check fails.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class MsgReWriteViewModelSubmitInlinedCheckCodeClosure(private val unsafeTransform: Flow<BaseHttpData<String>>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        unsafeTransform.collect(SubmitCheckCodeCollector(collector))
    }
}
