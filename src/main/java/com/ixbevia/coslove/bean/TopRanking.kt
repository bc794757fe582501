package com.ixbevia.coslove.bean

/**
 * Leaderboard row. Every field has a default, so absent JSON keys leave null text or zero counts.
 */
data class TopRanking(
    //头像地址
    var avatarUrl: String? = null,
    //能量
    var energy: Int = 0,
    //成员id
    var memberId: String? = null,
    //昵称
    var nickname: String? = null,
    //排名
    var rank: Int = 0,
    //宝石
    var stone: Int = 0
)
