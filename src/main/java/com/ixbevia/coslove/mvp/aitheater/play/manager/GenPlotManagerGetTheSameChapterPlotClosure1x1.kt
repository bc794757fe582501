/*
 * Sets up a request that asks aiTheaterApi.createPlot for the next plot of
 * GenPlotManager.curChapter, then applies the outcome to GenPlotManager's shared state. On success
 * the plot becomes curCreatePlot, the conversation map is reset and the callback gets the plot. On
 * error, one set of codes ends the chapter as a failed task. Other codes retry through
 * getTheSameChapterPlot until sameRetryCount passes 3, and then fail by code. The finish handler
 * clears isRequestingSamePlot.
 */
package com.ixbevia.coslove.mvp.aitheater.play.manager

import com.ixbevia.coslove.bean.CreatePlot
import com.ixbevia.coslove.http.base.RequestAction
import com.ixbevia.coslove.http.requester.aiTheaterApi
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.toRequestBody

import kotlin.jvm.internal.Ref

class GenPlotManagerGetTheSameChapterPlotClosure1x1(
    private val callBack: ((CreatePlot?) -> Unit)?
) : (RequestAction<CreatePlot>) -> Unit {
    override fun invoke(requestAction: RequestAction<CreatePlot>) {
        val params = Ref.ObjectRef<HashMap<String, String>>()
        params.element = HashMap()
        // curChapter must be set before this runs, because the !! throws otherwise. The other ids
        // are sent only when they are non-null.
        params.element?.put("chapterId", GenPlotManager.curChapter!!)
        GenPlotManager.lastPlotId?.let {
            params.element?.put("lastPlotId", it)
        }
        GenPlotManager.curPlayId?.let {
            params.element?.put("playId", it)
        }
        GenPlotManager.msgId?.let {
            params.element?.put("msgId", it)
        }
        requestAction.request {
            aiTheaterApi.createPlot(
                params.element!!.toRequestBody()
            )
        }
        // plotCount and lastPlotId are updated even when created is null. The callback fires only
        // for a non-null plot.
        requestAction.success { created ->
            GenPlotManager.plotCount++
            GenPlotManager.lastPlotId = created?.plotId
            GenPlotManager.isReplayAllNow = false
            KLog.i("AITheaterTag", "情节数加1:为${GenPlotManager.plotCount}")
            KLog.i("AITheaterTag", "ai生成情节:" + created)
            GenPlotManager.curCreatePlot = created
            // chapterId is overwritten with curChapter, so the stored plot carries the chapter
            // that was requested.
            GenPlotManager.curCreatePlot?.chapterId =
                GenPlotManager.curChapter
            GenPlotManager.resetConMap()
            created?.let {
                callBack?.invoke(it)
            }
            GenPlotManager.recoverTaskCheck()
            GenPlotManager._conLoadingLd.postValue(false)
        }
        requestAction.errorWithCode { code, msg ->
            when (code) {
                // For these codes a placeholder plot with taskStatus 3 and lastPlotId is stored.
                // The callback is not called; checkHasNextChapter and doForCommonFail take over
                // the flow.
                17004
                    , 17000
                    , 10054
                -> {
                    GenPlotManager.curCreatePlot = CreatePlot(
                        chapterId = GenPlotManager.curChapter,
                        plotId = GenPlotManager.lastPlotId,
                        taskStatus = 3
                    )
                    KLog.i(
                        "AITheaterTag",
                        "已经超过章节最大情节(未解锁或精力不足)，请重玩本章（$code）(" + "${msg})"
                    )
                    GenPlotManager.checkHasNextChapter { nextChapter ->
                        KLog.i(
                            "AITheaterTag",
                            "走通用错误逻辑，无需回调了"
                        )
                        GenPlotManager.doForCommonFail(nextChapter)
                    }
                    GenPlotManager._conLoadingLd.postValue(false)
                }

                else -> {
                    // Retries are exhausted: fail according to the error code
                    if (GenPlotManager.sameRetryCount > 3) {
                        KLog.i(
                            "AITheaterTag",
                            "ai生成情节失败，重试大于3次，直接失败"
                        )
                        // If sameRetryCount starts at 0, each earlier failure adds 1. The fifth
                        // failure in a row (count 4) is the first to reach this branch.
                        when (code) {
                            // These codes count as a failed task, so the callback receives the
                            // placeholder plot with taskStatus 3.
                            17001
                                , 17002
                                , 17007
                            -> {
                                KLog.i(
                                    "AITheaterTag",
                                    "剧场情节对话生成失败:当做任务失败处理"
                                )
                                GenPlotManager.curCreatePlot =
                                    CreatePlot(
                                        chapterId = GenPlotManager.curChapter,
                                        plotId = GenPlotManager.lastPlotId,
                                        taskStatus = 3
                                    )
                                callBack?.invoke(GenPlotManager.curCreatePlot)
                                GenPlotManager._conLoadingLd.postValue(false)

                                return@errorWithCode
                            }

                            else -> {
                                // Other codes reset the retry count before the common error dialog
                                // is shown.
                                GenPlotManager.sameRetryCount = 0
                                GenPlotManager._conLoadingLd.postValue(
                                    false
                                )
                                KLog.i(
                                    "AITheaterTag",
                                    "其他异常状态码，统一走统一异常$code,$msg"
                                )
                                PlayControlManager.showCommonErrorDialog()
                                return@errorWithCode
                            }
                        }
                    } else {
                        GenPlotManager.sameRetryCount++
                        KLog.i(
                            "AITheaterTag",
                            "ai生成情节失败，重试小于3次，重试${GenPlotManager.sameRetryCount}"
                        )
                        // Clears isRequestingSamePlot, then retries with true and passes on the
                        // same callBack.
                        GenPlotManager.isRequestingSamePlot = false
                        GenPlotManager.getTheSameChapterPlot(true, callBack)
                    }
                }
            }
        }
        // isRequestingSamePlot is cleared here as well as before a retry.
        requestAction.finish {
            GenPlotManager.isRequestingSamePlot = false
        }
    }
}
