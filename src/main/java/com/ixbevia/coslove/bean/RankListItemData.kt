package com.ixbevia.coslove.bean

/**
 * 排行榜列表实体
 */
data class RankListItemData(
    val rankList: List<AIRankMember>? = null
)
