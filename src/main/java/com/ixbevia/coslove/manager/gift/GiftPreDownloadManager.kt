/*
 * Fetches the gift list, stores it in GiftItemCacheManager and queues each distinct effect file
 * URL with EvaDownloadManager. The work runs on a private IO scope, and loading makes a call
 * return at once while an earlier fetch is still running.
 */
package com.ixbevia.coslove.manager.gift

import com.ixbevia.coslove.http.requester.commonApi
import com.ixbevia.coslove.utils.KLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * 启动后预下载礼物动效：拉取礼物列表放入 [GiftItemCacheManager]，再把各礼物的动效文件
 * 加入 [EvaDownloadManager] 的下载队列，送礼时就能直接播放本地文件。
 */
class GiftPreDownloadManager private constructor() {

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later calls can still
     * start.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @Volatile
    private var loading = false

    fun preLoadAllGift() {
        if (loading) return
        loading = true
        scope.launch {
            try {
                val result = commonApi.getGiftList()
                val bean = result.data
                if (!result.isSuccess() || bean == null) {
                    KLog.i(TAG, "礼物列表获取失败 code=${result.code}, msg=${result.msg}")
                    return@launch
                }
                GiftItemCacheManager.getInstance().updateGiftList(bean)
                // Null and empty resultUrl values are dropped and repeats removed: items with URLs
                // a, a, null and b queue [a, b].
                val urls = bean.items.orEmpty()
                    .mapNotNull { it.resultUrl }
                    .filter { it.isNotEmpty() }
                    .distinct()
                KLog.i(TAG, "预下载礼物动效 ${urls.size} 个")
                if (urls.isNotEmpty()) {
                    EvaDownloadManager.instance.addToDownList(urls)
                }
            } catch (e: Exception) {
                KLog.i(TAG, "礼物预下载失败 ${e.message}")
            } finally {
                // Cleared after success, failure or an early return alike, so a later call can
                // fetch again.
                loading = false
            }
        }
    }

    companion object {
        private const val TAG = "GiftPreDownloadManager"

        private val sInstance by lazy { GiftPreDownloadManager() }

        @JvmStatic
        fun getInstance(): GiftPreDownloadManager = sInstance
    }
}
