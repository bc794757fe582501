/*
 * Publishes a fully refreshed message list and asks for the next page automatically when the list
 * is short.
 */
package com.ixbevia.coslove.mvp.live.chatworld

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.atomic.AtomicReference

/**
 * 更新整个消息数据
 */
internal class WorldMsgViewModelNewLoadMsgListFunClosure1x1(
    private val model: WorldMsgViewModel,
    private val realList: AtomicReference<MutableList<ChatMsgInfo>?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        /*
             * 1.设置当前已经不再加载更多
             * 2.显示到消息列表上面
             * 3.不足10条时自动请求下一页
             */
        model.isLoadMoreIng = false
        model.msgListData.value = Pair(true, realList.get()!!)
        // Fewer than 10 messages, say 7, sets autoNextPagerLd to true; exactly 10 does not. Each
        // get() throws if the reference holds null.
        if (realList.get()!!.size < 10) {
            model.autoNextPagerLd.value = true
        }
    }
}
