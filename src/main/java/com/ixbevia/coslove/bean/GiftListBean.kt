/*
 * Holds a nullable list of gift items, so a null list and an empty list stay distinct.
 */
package com.ixbevia.coslove.bean

data class GiftListBean(
    var items: List<GiftItemBean>? = null
)
