package com.ixbevia.coslove.bean

/**
 * 红包详情
 */
class RedPacketDetailBean {
    /**
     * 红包类型：0-普通红包；1-定向红包；3-私聊红包
     */
    var type: Int = 0

    /**
     * 红包状态：2-已领完；3-已过期
     */
    var status: Int = 0

    /**
     * 红包个数
     */
    var number: Int = 0

    /**
     * 精力总数
     */
    var totalEnergy: Int = 0

    /**
     * 月石总数
     */
    var totalStone: Int = 0

    /**
     * 领取记录，还没有人领取时可能为 null
     */
    var receivers: List<RedPacketReceiver>? = null
}
