/*
 * Selects or clears one chat message by comparing its captured index with a shared target
 * position, and counts each selection in both the shared count and AIGroupConst.selectCount.
 */
package com.ixbevia.coslove.mvp.groupchat.shatter

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.groupchat.AIGroupConst
import java.util.concurrent.atomic.AtomicReference

/**
 * 从目标位置开始选中消息，并累计选中数量
 */
class AIGroupMultiSelectMsgShatterInitViewClosure1x1x1x1(
    private val index: Int,
    private val targetPosition: AtomicReference<Int?>,
    private val count: AtomicReference<Int?>
) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        val info = it as ChatMsgInfo
        // With target 3, index 5 selects and index 2 clears; both references must hold non-null
        // values.
        info.isSelect = index >= targetPosition.get()!!
        if (info.isSelect) {
            count.set(count.get()!! + 1)
            AIGroupConst.selectCount++
        }
    }
}
