/*
 * Turns each resource list from upstream into one navigation to the theater screen, then emits
 * Unit downstream. Each list entry is resolved to a local path under this chapter's sandbox
 * folder. Missing files are counted, and files already present are registered with
 * TheaterResManager. The loading flag is true only when at least one resolved file is missing.
 */
package com.ixbevia.coslove.mvp.heartmoments

import com.ixbevia.coslove.bean.TheaterResListBean
import com.ixbevia.coslove.mvp.heartheater.res.TheaterResManager
import com.ixbevia.coslove.utils.AppDirUtils
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow 转换器：根据资源列表判断是否需要显示加载并跳转Activity
 */
class CheckIsShowLoadingMapFlow(
    private val upstream: Flow<TheaterResListBean>,
    private val chapterId: String,
    private val novelId: String,
    private val plotId: String,
    private val conversationId: String,
    private val coverUrl: String
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(object : FlowCollector<TheaterResListBean> {
            override suspend fun emit(value: TheaterResListBean) {
                // A null list is treated the same as an empty one.
                if (value.list.isNullOrEmpty()) {
                    // 空列表，不需要加载，直接跳转
                    HeartMomentsLaunch.navigationToMomentsTheaterActivity(
                        novelId = novelId,
                        chapterId = chapterId,
                        plotId = plotId,
                        conversationId = conversationId,
                        coverUrl = coverUrl,
                        isShowLoading = false
                    )
                } else {
                    // Only whether this count is non-zero matters: 2 missing out of 5 gives true,
                    // and 0 out of 5 gives false.
                    var isNeedLoading = 0
                    // The chapter id is appended as a subfolder with the platform separator.
                    val resDir = AppDirUtils.getSandboxPath(".chapter") + File.separator + chapterId
                    // The non-null assertion holds because the null case was taken by the if
                    // branch.
                    value.list!!.forEach { resUrl ->
                        val resPath = TheaterResManager.getResPath(resDir, resUrl)
                        // Entries whose path comes back empty are skipped: they are neither
                        // counted as missing nor registered.
                        if (resPath.isNotEmpty()) {
                            val resFile = File(resPath)
                            if (!resFile.exists()) {
                                // 资源不存在，需要下载
                                isNeedLoading++
                            } else {
                                // 资源存在，记录到资源管理器
                                TheaterResManager.putRes(resUrl, resPath)
                            }
                        }
                    }
                    // 跳转到剧场Activity
                    HeartMomentsLaunch.navigationToMomentsTheaterActivity(
                        novelId = novelId,
                        chapterId = chapterId,
                        plotId = plotId,
                        conversationId = conversationId,
                        coverUrl = coverUrl,
                        isShowLoading = isNeedLoading != 0
                    )
                }
                // Runs after navigation in both branches, so downstream receives one Unit for each
                // upstream list.
                collector.emit(Unit)
            }
        })
    }
}
