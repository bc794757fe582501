package com.ixbevia.coslove.bean

/**
 * 打开红包信息
 */
data class OpenRedPacketBean(val redPacketId: String?, val toMemberId: String?, val over: Int = 0)
