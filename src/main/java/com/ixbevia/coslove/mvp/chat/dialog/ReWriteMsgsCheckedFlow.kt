/*
 * Wraps a flow of parsed responses so each collector gets only the data of responses that pass the
 * status check, and gets an exception otherwise.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import com.ixbevia.coslove.bean.ReWriteInfo
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ReWriteMsgsCheckedFlow(val source:Flow<BaseHttpData<ReWriteInfo>>) : Flow<ReWriteInfo> {

    override suspend fun collect(collector: FlowCollector<ReWriteInfo>) {
        source.collect(ReWriteMsgsCheckedCollector(collector))
    }
}
