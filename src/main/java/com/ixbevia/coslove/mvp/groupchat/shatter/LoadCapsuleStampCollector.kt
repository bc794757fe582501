/*
 * Shifts history entries older than the last message to just after it, changing them in place,
 * then forwards the same list.
 */
package com.ixbevia.coslove.mvp.groupchat.shatter

import com.ixbevia.coslove.bean.AIGroupHistoryInfo
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.atomic.AtomicReference

/**
 * 在向下游传递列表前，就地调整 [AIGroupHistoryInfo.createdTime]：
 * 早于最后一条消息时间戳的条目被移到该时间戳之后。
 */
class LoadCapsuleStampCollector(
    private val collector: FlowCollector<List<AIGroupHistoryInfo>>,
    private val lastMsgRef: AtomicReference<ChatMsgInfo?>
) : FlowCollector<List<AIGroupHistoryInfo>> {

    override suspend fun emit(value: List<AIGroupHistoryInfo>) {
        // The reference is read again for each entry; while it holds null, entries keep their
        // times.
        value.forEachIndexed { index, member ->
            lastMsgRef.get()?.let { lastMsg ->
                val createdAt = member.createdTime
                // 将时间戳调整至最后一条消息的时间戳之后 (timestamp + index + 2)
                if (createdAt < lastMsg.timestamp) {
                    // Example: timestamp 1000 gives index 0 → 1002 and index 2 → 1004, so moved
                    // entries keep list order.
                    member.createdTime = lastMsg.timestamp + 1 + (index + 1)
                } else {
                    member.createdTime = createdAt
                }
            }
        }
        // The mutated list itself is emitted, not a copy.
        collector.emit(value)
    }
}
