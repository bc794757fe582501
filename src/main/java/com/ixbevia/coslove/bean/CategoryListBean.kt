package com.ixbevia.coslove.bean

/**
 * Both lists may be null when absent, so callers must handle null separately from an empty list.
 */
data class CategoryListBean (val groupList: List<Group>? = null,
                             val topList: List<Category>? = null,
)
