/*
 * Starts chat recovery by running three interceptors in order, AI, live and AI group, on a
 * main-dispatcher scope. It clears the running flag before reporting success or failure to the
 * listener.
 */
package com.ixbevia.coslove.manager.recovermsg

import com.ixbevia.coslove.utils.KLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

object RecoverChatDataManger {
    private const val TAG = "RecoverChatDataManger"

    /**
     * 是否在同步状态中
     */
    @Volatile
    private var isRunning = false

    private val mainScope = MainScope()

    /**
     * 依次执行各拦截器恢复聊天数据，正在同步时忽略重复请求
     */
    fun startToRecover(listener: RecoverListener?) {
        // The flag stays set until the chain calls onNext or onInterrupt. If the chain never calls
        // either, later requests keep being ignored.
        if (isRunning) {
            KLog.i(TAG, "正在同步，请勿重复请求")
            return
        }
        isRunning = true
        val interceptors = mutableListOf<MsgRecoverInterceptor>()
        interceptors.add(AIMsgRecoverInterceptor())
        interceptors.add(LiveMsgRecoverInterceptor())
        interceptors.add(AIGroupMsgRecoverInterceptor())
        MsgRecoverService.attachInterceptors(interceptors)
        MsgRecoverService.handlerInterceptor(mainScope, object : MsgRecoverInterceptCallback {
            override fun onNext(scope: CoroutineScope) {
                isRunning = false
                listener?.onSuccess()
            }

            override fun onInterrupt(msg: String?) {
                isRunning = false
                // A null interrupt message is passed on as an empty string.
                listener?.onFail(msg ?: "")
            }
        })
    }

    interface RecoverListener {
        fun onSuccess()
        fun onFail(msg: String)
    }
}
