/*
 * Wraps a single nullable text value that defaults to null.
 */
package com.ixbevia.coslove.bean

data class DescItemData(
    var text: String? = null
)
