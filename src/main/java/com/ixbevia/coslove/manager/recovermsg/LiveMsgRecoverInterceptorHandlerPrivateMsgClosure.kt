/*
 * Runs one page of live-chat recovery by grouping the private chat notes by chat id, writing each
 * chat's notes through the interceptor, and adding the per-chat counts to running totals. When
 * there is no next page token, it refreshes nicknames, avatars and online status, then downloads
 * voice and image files before resetting the interceptor and calling the outer callback. Otherwise
 * it starts the next page with the same callback, and any throwable ends the run through
 * onInterrupt.
 */
package com.ixbevia.coslove.manager.recovermsg

import com.ixbevia.coslove.manager.chat.RoleInfoManager
import com.ixbevia.coslove.manager.db.bean.PrivateChatNote
import com.ixbevia.coslove.utils.KLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class LiveMsgRecoverInterceptorHandlerPrivateMsgClosure(
    private val privateChatNotes: List<PrivateChatNote>,
    private val interceptor: LiveMsgRecoverInterceptor,
    private val scope: CoroutineScope,
    private val callback: MsgRecoverInterceptCallback
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        try {

            val noteMap = privateChatNotes.groupBy { it.chatId }


            for ((key, privateChatNote) in noteMap) {
                // Notes whose chatId is null form their own group and are recovered under an empty
                // chat id.
                val chatId = key ?: ""

                // Sorting by ascending timestamp passes each chat's notes to the interceptor
                // oldest first.
                val sortedList = privateChatNote.sortedBy { it.timestamp }.toMutableList()

                val totalChatMsgSize = sortedList.size


                KLog.i("MsgRecover", "\n\n\n")
                KLog.i("MsgRecover", "本次恢复 chatId 为：$chatId 记录总数=$totalChatMsgSize")

                // The value returned here is what updateLiveMessageList receives for the same chat
                // id, so these two calls must run in this order.
                val lastChatMsg = interceptor.updatePrivateChatList(chatId, sortedList)
                KLog.i("MsgRecover", "消息列表内容=${lastChatMsg}")

                interceptor.updateLiveMessageList(
                    chatId,
                    lastChatMsg
                )
                KLog.i(
                    "MsgRecover",
                    "chatId $chatId 记录恢复完成，总数为 $totalChatMsgSize ，共恢复 ${interceptor.recoverCount} 条数据，有 ${interceptor.unRecoverCount} 条数据已存在，不需要恢复"
                )
                // recoverCount and unRecoverCount are read after each chat and summed into the
                // totals logged after the loop.
                interceptor.totalCount += interceptor.recoverCount
                interceptor.totalUnCount += interceptor.unRecoverCount
            }
            KLog.i("MsgRecover", "\n\n")
            KLog.i(
                "MsgRecover",
                "本次记录恢复完成，共恢复 ${interceptor.totalCount} 条数据，有 ${interceptor.totalUnCount} 条数据已存在，不需要恢复，开始下一页聊天消息加载..."
            )

            val nextToken =
                interceptor.liveNextToken
            // A null or empty token means the last page has been handled, and any other token
            // loops back through startToRecoverLiveChat.
            if (nextToken.isNullOrEmpty()) {
                // 2 更新消息列表里面的昵称或者头像
                interceptor.updateMsgListAvatarOrNickname(scope)
                // 3 更新私聊列表里面的昵称或者头像
                interceptor.updatePrivateChatAvatarOrNickname(scope)
                // 4 更新人的状态
                RoleInfoManager.getOnlineStatusList(scope)
                // 5.下载图片和语音
                interceptor.downloadVoiceOrImage(scope, object : MsgRecoverInterceptCallback {
                    override fun onNext(scope: CoroutineScope) {
                        // The elapsed time since startTime is logged, then reset and the outer
                        // onNext run on the main dispatcher.
                        scope.launch(Dispatchers.Main) {
                            KLog.i(
                                "MsgRecover",
                                "真人聊天记录同步完成，耗时 = ${System.currentTimeMillis() - interceptor.startTime}"
                            )
                            interceptor.reset()
                            callback.onNext(scope)
                        }

                    }

                    // Download interruptions reset the interceptor and are passed on to the outer
                    // callback.
                    override fun onInterrupt(msg: String?) {
                        scope.launch(Dispatchers.Main) {
                            interceptor.reset()
                            callback.onInterrupt(msg)
                        }
                    }
                })
            } else {
                interceptor.startToRecoverLiveChat(scope, callback)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            val msg = "恢复真人聊天记录出错:${e.message}"
            KLog.i("MsgRecover", msg)
            // The outer callback is notified on the main dispatcher, as on the download interrupt
            // path.
            withContext(Dispatchers.Main) {
                callback.onInterrupt(msg)
            }
        }
    }
}
