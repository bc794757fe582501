/*
 * Flow that feeds each upstream item, expected to be a raw JSON string, into
 * ClearPrivateMsgAsHttpDataFastJsonCollector and passes on the parsed BaseHttpData<Any>.
 */
package com.ixbevia.coslove.mvp.live.setting

import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LiveSettingViewModelClearPrivateMsgInlinedAsHttpDataClosure(
    private val upstream: Flow<Any>,
    private val asHttpDataFastJson: Flow<Any>
) :
    Flow<BaseHttpData<Any>> {

    override suspend fun collect(collector: FlowCollector<BaseHttpData<Any>>) {
        upstream.collect(ClearPrivateMsgAsHttpDataFastJsonCollector<Any>(collector,asHttpDataFastJson))
    }
}
