/*
 * Requests the current plot's full dialogue and merges it into GenPlotManager's shared state. On
 * success, each returned conversation takes the plot's id and is cached in curPlotConMap under its
 * orderNum. The next-chapter info and curCreatePlot are then refreshed, a main-thread block is
 * launched on lifeScope, and callBack runs. On error, the outcome depends on whether curCreatePlot
 * is already marked complete and on the error code. Every error branch clears _conLoadingLd on the
 * main thread.
 */
package com.ixbevia.coslove.mvp.aitheater.play.manager

import com.ixbevia.coslove.bean.AIGenPlot
import com.ixbevia.coslove.bean.AITHeaterHasNextChapter
import com.ixbevia.coslove.bean.CreatePlot
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.netRequest
import com.ixbevia.coslove.utils.kt.orDef
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Description : 请求全量情节对话
 */
internal class GenPlotManagerGetMemberPlotDetailClosure3(
    private val callBack: (() -> Unit)?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.netRequest<AIGenPlot> {

            // The request itself comes from a separate closure, and the decoded AIGenPlot, which
            // may be null, reaches success as it.
            request(GenPlotManagerGetMemberPlotDetailClosure3x1x1())

            success {
                KLog.i("AITheaterTag", "全量请求情节对话成功${GenPlotManager.curCreatePlot?.plotId ?: ""}:${it}")
                // A null result skips caching but still rebuilds the next-chapter state below with
                // null fields.
                if (it != null) {
                    it.conversations?.forEach { item ->
                        // 对话需手动赋值情节id
                        item.plotId = it.plotId
                        // Entries already cached under the same orderNum win: they are neither
                        // replaced nor passed again to checkFeedConVoice.
                        if (!GenPlotManager.curPlotConMap.containsKey(item.orderNum)) {
                            KLog.i("AITheaterTag", "加入缓存队列对话详情(不含语音)" + item)
                            GenPlotManager.curPlotConMap[item.orderNum] = item
                            GenPlotManager.checkFeedConVoice(item)
                        }
                    }
                }
                GenPlotManager.apply {
                    // lastConversationOrderNum is the count of returned conversations, e.g. 12
                    // items give 12, whatever their orderNum values are.
                    curAITHeaterHasNextChapter = AITHeaterHasNextChapter(
                        plotId = it?.plotId,
                        taskStatus = it?.taskStatus.orDef(1),
                        hasNextChapter = it?.hasNextChapter,
                        nextChapterId = it?.nextChapterId,
                        hasUnlockNextChapter = it?.hasUnlockNextChapter,
                        nextUnlockChapterId = it?.nextUnlockChapterId,
                        lastConversationOrderNum = it?.conversations?.size.orDef()
                    )
                    curCreatePlot?.lastConversationOrderNum = it?.conversations?.size.orDef()
                    // The error path reads this flag to decide that the plot is already whole.
                    curCreatePlot?.completePlot = true
                    //刷新任务态
                    curCreatePlot?.taskStatus = it?.taskStatus.orDef(1)
                    // Skipped when lifeScope is null, and callBack below does not wait for this
                    // block to run.
                    lifeScope?.launch(Dispatchers.Main, block = GenPlotManagerGetMemberPlotDetailClosure3x1x2x2())
                }

                callBack?.invoke()
            }

            errorWithCode { code, msg: String ->
                if (GenPlotManager.curCreatePlot?.completePlot == true) {
                    KLog.i("AITheaterTag", "接口出错了，但socket返回了，情节已完整，无需重复请求")
                    GenPlotManager.lifeScope?.launch(Dispatchers.Main) {
                        // 取消加载动画
                        GenPlotManager._conLoadingLd.value = false
                        callBack?.invoke()
                    }
                } else {
                    KLog.i("AITheaterTag", "接口出错了，但socket也未返回")
                    // Only these listed codes are treated as a failed task, and any other code
                    // shows the common error dialog.
                    when (code) {
                        10054,
                        17000,
                        17004,
                        17007 -> {
                            KLog.i(
                                "AITheaterTag",
                                "剧场情节对话生成失败:当做任务失败处理"
                            )
                            //当做任务失败处理
                            GenPlotManager.apply {
                                // The current plot is replaced with a finished CreatePlot for
                                // curChapter with taskStatus 3, so a later error takes the
                                // complete branch.
                                curCreatePlot = CreatePlot(
                                    curChapter,
                                    taskStatus = 3,
                                    completePlot = true
                                )
                                lifeScope?.launch(Dispatchers.Main) {
                                    // 取消加载动画
                                    GenPlotManager._conLoadingLd.value = false
                                }
                            }
                            // This callBack runs on the current thread at once, not inside the
                            // main-thread launch.
                            callBack?.invoke()
                        }

                        else -> {
                            // This branch never invokes callBack.
                            GenPlotManager.lifeScope?.launch(Dispatchers.Main) {
                                // 取消加载动画
                                GenPlotManager._conLoadingLd.value = false
                            }
                            KLog.i(
                                "AITheaterTag",
                                "其他异常状态码，统一走统一异常$code,$msg"
                            )
                            PlayControlManager.showCommonErrorDialog()
                        }
                    }
                }
            }

        }
    }
}
