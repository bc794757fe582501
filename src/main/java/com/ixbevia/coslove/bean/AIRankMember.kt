/*
 * Mutable ranked-member record; stone defaults to 0, every other field to null.
 */
package com.ixbevia.coslove.bean

data class AIRankMember(
    var avatarUrl: String? = null,
    var nickname: String? = null,
    var memberId: String? = null,
    var rank: Int? = null,
    var stone: Int = 0
)
