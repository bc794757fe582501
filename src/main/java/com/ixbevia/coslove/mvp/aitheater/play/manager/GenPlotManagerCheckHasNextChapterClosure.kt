/*
 * Reports whether a next chapter exists for GenPlotManager's current chapter, using its cached
 * result first and otherwise asking the server.
 */
package com.ixbevia.coslove.mvp.aitheater.play.manager

import com.ixbevia.coslove.bean.AITHeaterHasNextChapter
import com.ixbevia.coslove.http.requester.aiTheaterApi
import com.ixbevia.coslove.utils.kt.netRequest

import kotlinx.coroutines.CoroutineScope

/**
 * Reports the next chapter of the current one, using the cached result when there is one.
 */
internal class GenPlotManagerCheckHasNextChapterClosure(
    private val callBack: (AITHeaterHasNextChapter) -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A cached result skips the request entirely; this class never fills or clears that cache.
        GenPlotManager.cacheChapterTaskResult?.let {
            callBack(it)
            return
        }
        val curChapterId = GenPlotManager.curChapterId
        // The callback gets this all-false result when there is no chapter id, when the body is
        // null and when the request fails.
        val emptyRes = AITHeaterHasNextChapter(
            hasNextChapter = false,
            hasUnlockNextChapter = false
        )
        if (curChapterId.isNullOrEmpty()) {
            callBack(emptyRes)
            return
        }
        scope.netRequest { // 检测剧情是否有下一话有更新
            this.request { aiTheaterApi.nextChapter(curChapterId) }
            this.success { if (it != null) callBack(it) else callBack(emptyRes) }
            this.error { callBack(emptyRes) }
        }
    }
}
