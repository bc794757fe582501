/*
 * Holds grouped and top categories; list flattens only groupList, leaving topList out.
 */
package com.ixbevia.coslove.bean

data class CategoryListBean (val groupList: List<Group>? = null,
                             val topList: List<Category>? = null,
) {
    /**
     * 分类列表：每组先放组名（itemType 1），再放组内分类，最后以 itemType -1 结尾
     */
    val list: List<Category>
        get() {
            val temps = mutableListOf<Category>()
            // A null groupList yields only the end marker, and the getter builds a new list on
            // every read.
            groupList?.forEach {
                // A null group still adds a header with a null name, but no categories.
                temps.add(Category(name = it?.name, itemType = 1))
                it?.categoryList?.apply {
                    temps.addAll(this)
                }
            }
            temps.add(Category(itemType = -1))
            return temps
        }
}
