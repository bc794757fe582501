/*
 * Holds a named group of categories; both properties are read-only and may be null.
 */
package com.ixbevia.coslove.bean

data class Group(
    val categoryList: List<Category>? = null,
    val name: String? = null
)
