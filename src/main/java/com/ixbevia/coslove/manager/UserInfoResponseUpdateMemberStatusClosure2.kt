/*
 * Serves as an error handler for a Unit flow: it only prints the throwable's stack trace and emits
 * nothing.
 */
package com.ixbevia.coslove.manager

import kotlinx.coroutines.flow.FlowCollector

/**
 * 打印更新会员状态流中的异常
 */
internal class UserInfoResponseUpdateMemberStatusClosure2 : suspend (FlowCollector<Unit>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Unit>, e: Throwable) {
        e.printStackTrace()
    }
}
