/*
 * Mutable record whose stone, urgeStone and wish default to zero, and roleList to a new empty
 * list.
 */
package com.ixbevia.coslove.bean

data class NovelUrgeInfo(
    var isUpdate: Boolean = false,
    var desc: String? = null,
    var onlineRate: Int? = null,
    var searchDesc: String? = null,
    var stone: Int = 0,
    var urgeStone: Int = 0,
    var wish: Int = 0,
    var skuId: String? = null,
    var roleList: MutableList<UrgeRole>? = mutableListOf()
)
