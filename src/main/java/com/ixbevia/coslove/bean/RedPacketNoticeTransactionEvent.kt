package com.ixbevia.coslove.bean

/**
 * Wraps a red packet notice so the title bar can delay it while the bulletin is shown, then post
 * the inner event.
 */
data class RedPacketNoticeTransactionEvent(var event: RedPacketNoticeEvent? = null)
