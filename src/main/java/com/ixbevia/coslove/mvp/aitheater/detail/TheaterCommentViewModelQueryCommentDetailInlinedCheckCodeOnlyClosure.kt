/*
 * Turns raw HTTP responses into comments: CheckCodeCollector throws on an error response,
 * otherwise forwards its data cast to CapsuleComment downstream.
 */
package com.ixbevia.coslove.mvp.aitheater.detail

import com.ixbevia.coslove.bean.CapsuleComment
import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TheaterCommentViewModelQueryCommentDetailInlinedCheckCodeOnlyClosure(private val source: Flow<BaseHttpData<*>>
) : Flow<CapsuleComment> {

    override suspend fun collect(collector: FlowCollector<CapsuleComment>) {
        source.collect(CheckCodeCollector(collector))
    }

}
