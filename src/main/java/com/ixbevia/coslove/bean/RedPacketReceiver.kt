/*
 * Mutable data for one claim of a red packet; strings start at null and amounts at 0, so an
 * unclaimed kind reads 0.
 */
package com.ixbevia.coslove.bean

/**
 * 红包领取记录
 */
class RedPacketReceiver {
    /**
     * 领取者 memberId
     */
    var receiveId: String? = null
    var receiveNickname: String? = null
    var receiveAvatar: String? = null

    /**
     * 领取时间（已格式化）
     */
    var receiveAt: String? = null

    /**
     * 领到的精力
     */
    var energy: Int = 0

    /**
     * 领到的月石
     */
    var stone: Int = 0

    /**
     * 1 = 手气最佳
     */
    var best: Int = 0
}
