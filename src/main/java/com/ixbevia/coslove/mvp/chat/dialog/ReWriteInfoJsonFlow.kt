/*
 * Turns a Flow of strings into a Flow of BaseHttpData<ReWriteInfo>: collecting it collects
 * unsafeTransform through a ReWriteInfoJsonCollector that wraps the downstream collector together
 * with fastJsonFlow.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import com.ixbevia.coslove.bean.ReWriteInfo
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ReWriteInfoJsonFlow(
    private val unsafeTransform: Flow<String>,
    private val fastJsonFlow: Flow<String>
) : Flow<BaseHttpData<ReWriteInfo>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<ReWriteInfo>>) {
        unsafeTransform.collect(ReWriteInfoJsonCollector(collector, fastJsonFlow))
    }
}
