/*
 * Builds and sends the create-plot request for the current chapter, then updates GenPlotManager's
 * shared state from the result. The request body is filled from GenPlotManager's curChapter,
 * curPlayId and msgId, and the absent ids are left out. On success it resets the plot count and
 * the conversation map, stores the plot, notifies the callback, posts the plot to the LiveData and
 * runs recoverTaskCheck. On failure, some codes end at once with a stub plot passed to the
 * callback. Otherwise genPlot is retried until retryCount passes 3, and then the common error
 * dialog is shown.
 */
package com.ixbevia.coslove.mvp.aitheater.play.manager

import com.ixbevia.coslove.bean.CreatePlot
import com.ixbevia.coslove.http.base.RequestAction
import com.ixbevia.coslove.http.requester.aiTheaterApi
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.toRequestBody

internal class GenPlotManagerGenPlotClosure1x1(
    private val callBack: ((CreatePlot?) -> Unit)?,
    private val chapterId: String
) : (RequestAction<CreatePlot>) -> Unit {
    override fun invoke(netRequest: RequestAction<CreatePlot>) {
        val map = hashMapOf<String, String>()
        // The chapter id comes from the shared curChapter, not from the chapterId field, and a
        // null curChapter throws here before any request is sent.
        map["chapterId"] = GenPlotManager.curChapter!!
        GenPlotManager.curPlayId?.let { map["playId"] = it }
        GenPlotManager.msgId?.let { map["msgId"] = it }
        netRequest.request {
            aiTheaterApi.createPlot(map.toRequestBody())
        }
        netRequest.success {
            KLog.i("AITheaterTag", "情节数重置为1")
            GenPlotManager.plotCount = 1
            GenPlotManager.resetConMap()
            GenPlotManager.curCreatePlot = it
            callBack?.invoke(it)
            // The callback has already run with this same object, so it sees the chapterId the
            // server returned, not curChapter.
            GenPlotManager.curCreatePlot?.chapterId = GenPlotManager.curChapter
            GenPlotManager._aiGenPlotLd.postValue(GenPlotManager.curCreatePlot)
            GenPlotManager.lastPlotId = it?.plotId
            KLog.i("AITheaterTag", "ai生成情节:$it")
            GenPlotManager.recoverTaskCheck()
            GenPlotManager._conLoadingLd.postValue(false)
        }
        netRequest.errorWithCode { code, msg ->
            when (code) {
                // 超过章节最大情节、解锁失败或精力不足
                10054,
                17000,
                17004 -> {
                    // These codes return before the retry logic, so retryCount is not touched, and
                    // the stub keeps lastPlotId so the last known plot id is still there.
                    GenPlotManager.curCreatePlot = CreatePlot(
                        chapterId = GenPlotManager.curChapter,
                        plotId = GenPlotManager.lastPlotId,
                        taskStatus = 3
                    )
                    KLog.i("AITheaterTag", "已经超过章节最大情节(或解锁失败、精力不足)，请重玩本章" + "$code,$msg")
                    callBack?.invoke(
                        GenPlotManager.curCreatePlot
                    )
                    GenPlotManager._conLoadingLd.postValue(false)
                    return@errorWithCode
                }
            }
            // Trace: retryCount goes 0→1, 1→2, 2→3 and 3→4 on four failures, and each one retries.
            // The fifth failure sees 4 > 3 and stops, so at most four retries follow the first
            // request.
            if (GenPlotManager.retryCount > 3) {
                when (code) {
                    17001,
                    17002,
                    17007 -> {
                        KLog.i("AITheaterTag", "剧场情节对话生成失败:当做任务失败处理$code")
                        GenPlotManager.curCreatePlot = CreatePlot(
                            chapterId = GenPlotManager.curChapter,
                            taskStatus = 3
                        )
                        callBack?.invoke(
                            GenPlotManager.curCreatePlot
                        )
                        GenPlotManager._conLoadingLd.postValue(false)
                        return@errorWithCode
                    }
                }
                KLog.i("AITheaterTag", "ai生成情节失败，重试大于3次，直接失败")
                // The counter is reset only on this path, so a later genPlot starts again with a
                // full set of retries.
                GenPlotManager.retryCount = 0
                GenPlotManager._conLoadingLd.postValue(false)

                KLog.i("AITheaterTag", "其他异常状态码，统一走统一异常" + "$code,$msg")
                PlayControlManager.showCommonErrorDialog()
                return@errorWithCode
            }
            GenPlotManager.retryCount++
            KLog.i("AITheaterTag", "ai生成情节失败，重试小于3次，重试${GenPlotManager.retryCount}")
            GenPlotManager.isRequestingPlot = false
            GenPlotManager.genPlot(
                chapterId,
                true,
                callBack = callBack
            )
        }
        netRequest.finish {
            GenPlotManager.isRequestingPlot = false
        }
    }

}
