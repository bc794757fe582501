/*
 * Immutable tab selection with an optional second-level tab id plus outId and innerId.
 */
package com.ixbevia.coslove.bean

data class SelectTabBean(
    //二级标签ID
    val secondTabId: String? = null,
    val outId: String? = null,
    val innerId: String? = null,
)
