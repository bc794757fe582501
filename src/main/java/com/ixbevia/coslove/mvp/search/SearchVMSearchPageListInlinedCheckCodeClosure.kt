/*
 * Hands each response envelope to CheckCodeCollector, so collectors receive only accepted
 * payloads, and a rejected envelope ends collection with its exception.
 */
package com.ixbevia.coslove.mvp.search

import com.ixbevia.coslove.bean.AppearBean
import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SearchVMSearchPageListInlinedCheckCodeClosure(private val source: Flow<BaseHttpData<AppearBean>>) :
    Flow<AppearBean> {
    override suspend fun collect(collector: FlowCollector<AppearBean>) =
        source.collect(CheckCodeCollector(collector))
}
