/*
 * Loads a page of world chat history for groupId from the local Room store, trims it at the first
 * fault-tagged message found walking back from the list's end, and passes it to the model on
 * Dispatchers.Main. For load-more, an empty trimmed page or a nonzero faultTag makes it call
 * model.groupPageMsg instead, so the server supplies the page.
 */
package com.ixbevia.coslove.mvp.live.chatworld

import com.ixbevia.coslove.manager.db.RoomManager
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.utils.KLog
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

//新的拉取历史
internal class WorldMsgViewModelNewLoadMsgListFunClosure(
    private val isLoadMore: Boolean,
    private val groupId: String,
    private val model: WorldMsgViewModel,
    private val faultTag: Int,
    private val firstMsgId: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        if (!isLoadMore) {  //第一次拉取消息

            val list = RoomManager.liveGroup().getChatList(groupId, model.pageSize, model.firstMsgTime)
            val realList = AtomicReference<MutableList<ChatMsgInfo>?>(mutableListOf())

            //从最新一条往前，遇到断层消息即截断
            val iterator = list.listIterator(list.size)
            // Walks from the last element backward, keeping each message up to and including the
            // first with faultTag 1. Example: [a, b(fault), c, d] collects d, c, b and stops, so a
            // is dropped; the reverse below restores [b, c, d].
            while (iterator.hasPrevious()) {
                val chatMsgInfo = iterator.previous()
                realList.get()!!.add(chatMsgInfo)
                if (chatMsgInfo.faultTag == 1) {
                    KLog.i("WorldMsgViewModel", "刷新-> 第一页中存在断层消息，截断 = $chatMsgInfo")
                    break //直接跳出循环
                }
            }

            realList.set(realList.get()!!.reversed().toMutableList())
            KLog.i("WorldMsgViewModel", "刷新-> 真实显示 list size = ${realList.get()!!.size}")

            // This path hands over the trimmed list even when it is empty, unlike load-more, which
            // turns an empty page into a server request.
            withContext(Dispatchers.Main, WorldMsgViewModelNewLoadMsgListFunClosure1x1(model, realList))

        } else { //加载更多
            KLog.i("WorldMsgViewModel", "加载更多-> 第一条消息是否有有断层标记 = ${faultTag == 1} firstMsgId=$firstMsgId")

            // Any nonzero faultTag, not only 1, skips the local read.
            if (faultTag == 0) { //不存在断层
                val list = RoomManager.liveGroup().getChatList(groupId, model.pageSize, model.firstMsgTime)
                var realList = mutableListOf<ChatMsgInfo>()

                //从最新一条往前，遇到断层消息即截断
                val iterator = list.listIterator(list.size)
                while (iterator.hasPrevious()) {
                    val chatMsgInfo = iterator.previous()
                    realList.add(chatMsgInfo)
                    if (chatMsgInfo.faultTag == 1) {
                        KLog.i("WorldMsgViewModel", "加载更多-> 第一页中存在断层消息，截断 = $chatMsgInfo")
                        break //直接跳出循环
                    }
                }

                realList = realList.reversed().toMutableList()
                KLog.i("WorldMsgViewModel", "加载更多-> 真实显示 list size = ${realList.size}")

                withContext(Dispatchers.Main) {
                    // An empty trimmed page goes to the server; isLoadMoreIng is cleared only in
                    // the non-empty branch.
                    if (realList.size == 0) { //已经加载完了
                        model.groupPageMsg(groupId, model.firstMsgTime, firstMsgId, faultTag) //没数据就请求服务器
                    } else { //还有数据
                        model.isLoadMoreIng = false
                        model.msgListData.value = Pair(false, realList)
                    }

                }

            } else { //存在断层
                // Unlike the empty-page case, this call runs on the current dispatcher without
                // switching to Main.
                model.groupPageMsg(groupId, model.firstMsgTime, firstMsgId, faultTag)
            }
        }
    }
}
