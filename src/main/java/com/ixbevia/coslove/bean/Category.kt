/*
 * Category row; CategoryListBean.list adds rows with itemType 1 for headers and -1 for its end
 * marker.
 */
package com.ixbevia.coslove.bean

data class Category(
    val categoryId: String? = null,
    val name: String? = null,
    var isSelect: Boolean=false,
    var itemType: Int = 0
)
