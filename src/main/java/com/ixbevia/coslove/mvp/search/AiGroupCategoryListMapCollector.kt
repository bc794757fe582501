package com.ixbevia.coslove.mvp.search

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.Category
import kotlinx.coroutines.flow.FlowCollector

/**
 * Posts the "list" array of each data object as the AI group category list, then emits Unit.
 */
class AiGroupCategoryListMapCollector(
    private val downstream: FlowCollector<Unit>,
    private val vm: SearchVM
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        val data = value as? JSONObject
        // A value that is not a JSONObject, or has no "list", posts null; Unit is emitted either
        // way.
        vm.multiClassifyListLd.value = data?.getJSONArray("list")?.toJavaList(Category::class.java)
        downstream.emit(Unit)
    }
}
