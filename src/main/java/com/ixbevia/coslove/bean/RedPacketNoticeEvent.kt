package com.ixbevia.coslove.bean

import com.ixbevia.coslove.manager.db.bean.RedPacketInfo

/**
 * 世界聊天室红包横幅通知；totalEnergy 和 totalStone 为文本，"0" 表示没有
 */
data class RedPacketNoticeEvent(
    var groupId: String? = null,
    var senderId: String? = null,
    var senderNickname: String? = null,
    var totalEnergy: String? = null,
    var totalStone: String? = null,
    var redPacketInfo: RedPacketInfo? = null
)
