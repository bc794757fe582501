/*
 * Each collect re-collects the upstream through a CategoryListCheckCodeCollector, so downstream
 * gets payloads of accepted responses and rejections surface as exceptions.
 */
package com.ixbevia.coslove.mvp.search

import com.ixbevia.coslove.bean.CategoryListBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CategoryListCheckCodeFlow(private val upstream: Flow<Any>):Flow<CategoryListBean> {
    override suspend fun collect(collector: FlowCollector<CategoryListBean>) {
        upstream.collect(CategoryListCheckCodeCollector(collector))
    }
}
