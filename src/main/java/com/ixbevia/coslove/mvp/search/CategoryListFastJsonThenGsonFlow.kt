/*
 * Cold flow: each collect feeds every upstream value through a
 * CategoryListFastJsonThenGsonCollector, emitting one BaseHttpData<CategoryListBean> per JSON
 * string; asHttpDataFastJson is only handed to that collector.
 */
package com.ixbevia.coslove.mvp.search

import com.ixbevia.coslove.bean.CategoryListBean
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CategoryListFastJsonThenGsonFlow(private val upstream: Flow<Any>,
                           private val asHttpDataFastJson: Flow<Any>
): Flow<BaseHttpData<CategoryListBean>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<CategoryListBean>>) {
        upstream.collect(CategoryListFastJsonThenGsonCollector(collector,asHttpDataFastJson))
    }
}
