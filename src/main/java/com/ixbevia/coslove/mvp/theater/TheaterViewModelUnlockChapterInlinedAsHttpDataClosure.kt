/*
 * Wraps the unlock-chapter flow of response strings as a flow of BaseHttpData, parsing with
 * FastJson first.
 */
package com.ixbevia.coslove.mvp.theater

import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class TheaterViewModelUnlockChapterInlinedAsHttpDataClosure (
    private val upstream: Flow<String>,
    private val jsonSource:Flow<*>
) : Flow<BaseHttpData<String>> {

    /**
     * Each collect builds a new collector around this downstream and finishes when the upstream
     * completes.
     */
    override suspend fun collect(downstream: FlowCollector<BaseHttpData<String>>) {
        val resDataEmit = UnlockChapterFastJsonCollector(downstream,jsonSource)
        return upstream.collect(resDataEmit)
    }
}
