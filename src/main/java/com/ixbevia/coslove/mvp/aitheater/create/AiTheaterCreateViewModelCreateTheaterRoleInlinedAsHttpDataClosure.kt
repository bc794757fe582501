/*
 * Turns an upstream flow of raw response strings into BaseHttpData<AiTheaterRole> items;
 * collecting it collects upstream and parses each item with fastjson first, falling back to Gson.
 */
package com.ixbevia.coslove.mvp.aitheater.create

import com.ixbevia.coslove.bean.AiTheaterRole
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AiTheaterCreateViewModelCreateTheaterRoleInlinedAsHttpDataClosure(
    private val upstream: Flow<Any?>,
    private val fastJsonFlow: Flow<Any?>,
) : Flow<BaseHttpData<AiTheaterRole>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<AiTheaterRole>>) {
        upstream.collect(TheaterRoleFastJsonCollector<Any?>(collector, fastJsonFlow))
    }
}
