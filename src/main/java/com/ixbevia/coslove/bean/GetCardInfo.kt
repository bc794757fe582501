package com.ixbevia.coslove.bean

/**
 * 获取卡片返回信息
 */
data class GetCardInfo(
    val cardId: String? = null,
    /** 是否新拥有 */
    val newOwn: Boolean? = null,
    val role: String? = null,
    val roleId: String? = null,
    val type: String? = null
)
