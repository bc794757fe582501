/*
 * Wraps an upstream flow so each element goes through CodeCheckTheaterDetailCollector, which
 * yields the data of responses that pass the code check.
 */
package com.ixbevia.coslove.mvp.aitheater.create

import com.ixbevia.coslove.bean.RequestCreateAiTheaterBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CodeCheckTheaterDetailFlow(
    private val upstream: Flow<*>
) : Flow<RequestCreateAiTheaterBean> {
    override suspend fun collect(collector: FlowCollector<RequestCreateAiTheaterBean>) {
        // Each collect builds a fresh collector bound to that call's downstream.
        upstream.collect(CodeCheckTheaterDetailCollector(collector))
    }
}
