package com.ixbevia.coslove.mvp.heartheater.viewmodel

import com.ixbevia.coslove.bean.TheaterResListBean
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Parses each raw response text into a BaseHttpData, Gson first, as asHttpData does for a bean
 * type.
 */
class RequestResourceListAsHttpDataCollector(
    private val collector: FlowCollector<BaseHttpData<TheaterResListBean>>,
    private val gsonSource: Flow<*>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A value that is not a String throws ClassCastException. A new Gson collector is made for
        // every response.
        ResourceListGsonCollector(collector, gsonSource).emit(value as String)
    }
}
