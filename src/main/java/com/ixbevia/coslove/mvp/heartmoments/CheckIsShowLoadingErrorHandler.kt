/*
 * Keeps the theater launch parameters and, when called with a failure, prints its stack trace and
 * still opens the theater screen with loading shown.
 */
package com.ixbevia.coslove.mvp.heartmoments

import kotlinx.coroutines.flow.FlowCollector

/**
 * 内部类：封装 catch 块的异常处理逻辑
 */
internal class CheckIsShowLoadingErrorHandler(
    private val novelId: String,
    private val chapterId: String,
    private val plotId: String,
    private val conversationId: String,
    private val coverUrl: String
) {
    /**
     * The error is not rethrown and nothing is emitted, so the failure ends here.
     */
    suspend fun invoke(collector: FlowCollector<Unit>, e: Throwable) {
        e.printStackTrace()
        // 错误时也跳转，假定需要加载
        HeartMomentsLaunch.navigationToMomentsTheaterActivity(
            novelId = novelId,
            chapterId = chapterId,
            plotId = plotId,
            conversationId = conversationId,
            coverUrl = coverUrl,
            isShowLoading = true
        )
    }
}
