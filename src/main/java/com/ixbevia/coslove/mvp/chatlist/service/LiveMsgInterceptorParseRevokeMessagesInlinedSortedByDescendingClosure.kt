/*
 * Supplies a comparator that orders MsgHistoryInfoForLive records from the largest createdTime to
 * the smallest.
 */
package com.ixbevia.coslove.mvp.chatlist.service

import com.ixbevia.coslove.bean.MsgHistoryInfoForLive

import kotlin.comparisons.compareValues

// Orders messages by creation time, newest first.
class LiveMsgInterceptorParseRevokeMessagesInlinedSortedByDescendingClosure: Comparator<MsgHistoryInfoForLive> {
    /**
     * The arguments are swapped so that a later time sorts first; for example, times 5 and 9 give
     * 9 then 5.
     */
    override fun compare(left: MsgHistoryInfoForLive, right: MsgHistoryInfoForLive): Int = compareValues(right.createdTime, left.createdTime)
}
