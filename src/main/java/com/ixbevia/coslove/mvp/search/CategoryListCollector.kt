/*
 * Builds a category list from a response's "lists" array between fixed first and last entries,
 * stores it on the view model, then signals downstream with Unit.
 */
package com.ixbevia.coslove.mvp.search

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.Category
import kotlinx.coroutines.flow.FlowCollector

class CategoryListCollector(
        private val collector: FlowCollector<Unit>,
        private val vm: SearchVM
) : FlowCollector<JSONObject> {

    override suspend fun emit(value: JSONObject) {
        val list = mutableListOf<Category>()
        list.add(Category(null, "全部", false, 1))

        value.getJSONArray("lists")?.also {
            for (i in 0 until it.size) {
                val categoryObj = it[i]
                if (categoryObj is JSONObject) {
                    val id = categoryObj.getString("id")
                    val name = categoryObj.getString("name")
                    // Keeps only ids that parse above 100: "101" is added, "7" and empty ids are
                    // skipped, and a non-numeric id throws from toLong.
                    if (!id.isNullOrEmpty() && id.toLong() > 100) {
                        list.add(Category(id, name))
                    }
                }
            }
        }

        list.add(Category(null, null, false, -1))

        vm.multiClassifyListLd.value = list

        collector.emit(Unit)
    }
}
