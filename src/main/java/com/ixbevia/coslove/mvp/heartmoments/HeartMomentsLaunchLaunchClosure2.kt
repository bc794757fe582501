/*
 * Flow error handler that clears HeartMomentsLaunch.isLaunchIng, toasts the throwable's message
 * and prints its stack trace.
 */
package com.ixbevia.coslove.mvp.heartmoments

import com.hjq.toast.ToastUtils
import kotlinx.coroutines.flow.FlowCollector

/**
 * 启动流程出错时复位启动状态并提示错误信息
 */
internal class HeartMomentsLaunchLaunchClosure2 : suspend (FlowCollector<Unit>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Unit>, it: Throwable) {
        HeartMomentsLaunch.isLaunchIng = false
        ToastUtils.show(it.message)
        it.printStackTrace()
    }

}
