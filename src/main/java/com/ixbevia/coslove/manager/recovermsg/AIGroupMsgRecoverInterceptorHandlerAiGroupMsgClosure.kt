/*
 * Restores one page of AI group chat history. Records are grouped by aiGroupId, and each group is
 * sorted and passed to the interceptor; the list returned by updateAIGroupChatList is then passed
 * to updateAIGroupMessageList. While nextToken is non-empty, the next page is requested with the
 * same scope and callback. Otherwise the run is timed, the interceptor is reset and
 * callback.onNext continues the chain.
 */
package com.ixbevia.coslove.manager.recovermsg

import com.ixbevia.coslove.bean.AIGroupHistoryInfo
import com.ixbevia.coslove.utils.KLog
import kotlinx.coroutines.CoroutineScope

internal class AIGroupMsgRecoverInterceptorHandlerAiGroupMsgClosure(
    private val body: List<AIGroupHistoryInfo>,
    private val interceptor: AIGroupMsgRecoverInterceptor,
    private val scope: CoroutineScope,
    private val callback: MsgRecoverInterceptCallback
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        try {
            //按群聊ID分组
            val bodyGroupMap = body.groupBy {
                it.aiGroupId
            }
            bodyGroupMap.forEach { (aiGroupId, historyList) ->
                val msgGroupId = aiGroupId.orEmpty()
                val unSortedList = historyList.sortedWith(AIGroupMsgRecoverInterceptorHandlerAiGroupMsgInvokeSuspendLambdaLambdaInlinedSortedByClosure1x3x2x1())
                val bodyListSize = unSortedList.size
                KLog.i("MsgRecover", "\n\n\n")
                KLog.i("MsgRecover", "本次恢复 aiGroupId 为：$msgGroupId 记录总数=$bodyListSize")
                val handlerList = interceptor.updateAIGroupChatList(msgGroupId, unSortedList.toMutableList())
                //更新数据显示
                KLog.i("MsgRecover", "消息列表内容=$handlerList")
                interceptor.updateAIGroupMessageList(msgGroupId, handlerList)
                KLog.i("MsgRecover", "aiGroupId $msgGroupId 记录恢复完成，总数为 $bodyListSize ，共恢复 ${interceptor.recoverCount} 条数据，有 ${interceptor.unRecoverCount} 条数据已存在，不需要恢复")
                interceptor.apply {
                    // The running totals carry across groups and pages: if the counts read 3 and 2
                    // after one group and 1 and 0 after the next, totalCount rises by 4 and
                    // totalUnCount by 2.
                    totalCount += recoverCount
                    totalUnCount += unRecoverCount
                }
            }
            KLog.i("MsgRecover", "\n\n")
            KLog.i("MsgRecover", "本次记录恢复完成，共恢复 ${interceptor.totalCount} 条数据，有 ${interceptor.totalUnCount} 条数据已存在，不需要恢复，开始下一页聊天消息加载...")
            val nextToken = interceptor.nextToken
            if (!nextToken.isNullOrEmpty()) {
                interceptor.recoverAiGroupMsg(scope, callback)
            } else {
                val endTime = System.currentTimeMillis()
                KLog.i("MsgRecover", "AI群聊天记录同步完成，耗时 = ${endTime - interceptor.startTime}")
                interceptor.reset()
                callback.onNext(scope)
            }
        } catch (e: Throwable) {
            val erroMsg = "恢复AI群聊天记录出错:${e.message}"
            KLog.i("MsgRecover", erroMsg)
            callback.onInterrupt(erroMsg)
        }
    }
}
