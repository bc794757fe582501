/*
 * Wraps an untyped upstream flow as a flow of TheaterResListBean by collecting it through a
 * CheckCodeOnlyCollector built around the downstream collector.
 */
package com.ixbevia.coslove.mvp.heartmoments

import com.ixbevia.coslove.bean.TheaterResListBean
import com.ixbevia.coslove.mvp.heartheater.res.CheckCodeOnlyCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 经 checkCodeOnly 转换后得到资源列表的 Flow
 */
class CheckIsShowLoadingCodeOnlyFlow(
    private val upstream: Flow<*>
) : Flow<TheaterResListBean> {
    override suspend fun collect(collector: FlowCollector<TheaterResListBean>) {
        // The unchecked cast only widens the element type, so whatever reaches the downstream
        // collector must be a TheaterResListBean.
        @Suppress("UNCHECKED_CAST")
        upstream.collect(CheckCodeOnlyCollector(collector as FlowCollector<Any?>))
    }
}
