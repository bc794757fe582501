/*
 * Error handler for the character-info request flow: it prints the stack trace, logs the message
 * under the LiveChatManager tag, then reports failure by calling the optional callback with null.
 */
package com.ixbevia.coslove.manager.db

import com.ixbevia.coslove.manager.db.bean.CharacterInfo
import com.ixbevia.coslove.utils.KLog

import kotlinx.coroutines.flow.FlowCollector

internal class CharacterManagerRequestUserInfoClosure3(private val callback: ((character: CharacterInfo?) -> Unit)?) :
    suspend (FlowCollector<Unit?>, Throwable) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<Unit?>,
        e: Throwable
    ) {
        e.printStackTrace()
        KLog.i("LiveChatManager", "用户信息请求（头像昵称等）：${e.message}")
        callback?.invoke(null)
    }

}
