/*
 * Cold flow: each collect feeds every upstream value through a
 * CategoryListGsonThenFastJsonCollector, emitting one BaseHttpData<CategoryListBean> per JSON
 * string; asHttpDataGson is only handed to that collector.
 */
package com.ixbevia.coslove.mvp.search

import com.ixbevia.coslove.bean.CategoryListBean
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CategoryListGsonThenFastJsonFlow(private val upstream: Flow<Any>,
                                    private val asHttpDataGson: Flow<Any>
):Flow<BaseHttpData<CategoryListBean>>{
    override suspend fun collect(collector: FlowCollector<BaseHttpData<CategoryListBean>>) {
        upstream.collect(CategoryListGsonThenFastJsonCollector(collector,asHttpDataGson))
    }
}
