/*
 * Flattens a grouped category response into one list of mixed entries and stores it in the view
 * model's multiClassifyListLd, then emits Unit downstream. Each group becomes a header entry with
 * itemType 1 and the group name, followed by its categories. A closing entry with itemType -1 ends
 * the list.
 */
package com.ixbevia.coslove.mvp.search

import com.ixbevia.coslove.bean.Category
import com.ixbevia.coslove.bean.CategoryListBean
import kotlinx.coroutines.flow.FlowCollector

class SearchVMCategoryListMapCollector(
    private val downstream: FlowCollector<Unit>,
    private val vm: SearchVM
) : FlowCollector<CategoryListBean> {
    override suspend fun emit(value: CategoryListBean) {
        val temps = mutableListOf<Category>()
        // Groups A with two categories and B with none give [A header, a1, a2, B header, end],
        // five entries. A null groupList gives only the end entry, and a null group still adds a
        // header with a null name.
        value.groupList?.forEach {
            // Group header entry followed by the group's categories
            temps.add(Category(name = it?.name, itemType = 1))
            it?.categoryList?.apply {
                temps.addAll(this)
            }
        }
        temps.add(Category(itemType = -1))

        vm.multiClassifyListLd.value = temps

        // Unit is emitted only after the list is stored.
        downstream.emit(Unit)
    }
}
