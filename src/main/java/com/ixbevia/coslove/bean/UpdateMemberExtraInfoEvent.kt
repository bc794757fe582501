package com.ixbevia.coslove.bean

/**
 * @desc 更新个人信息 附加信息 event
 */
data class UpdateMemberExtraInfoEvent(
    val memberId: String? = null,
)
