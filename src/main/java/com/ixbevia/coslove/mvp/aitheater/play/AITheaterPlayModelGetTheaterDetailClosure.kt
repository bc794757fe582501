package com.ixbevia.coslove.mvp.aitheater.play

import com.hjq.toast.ToastUtils
import com.ixbevia.coslove.bean.AITheaterNovelDetail
import com.ixbevia.coslove.http.base.RequestAction
import com.ixbevia.coslove.http.requester.aiTheaterApi
import com.ixbevia.coslove.mvp.aitheater.play.manager.GenPlotManager
import com.ixbevia.coslove.utils.KLog

/**
 * Wires the theater detail request: the detail is posted and its roles fed to the plot manager,
 * then the chapter list is loaded before the plot of the chapter to play is generated.
 */
internal class AITheaterPlayModelGetTheaterDetailClosure(
    private val theaterId: String,
    private val model: AITheaterPlayModel
) : (RequestAction<AITheaterNovelDetail>) -> Unit {
    override fun invoke(netRequest: RequestAction<AITheaterNovelDetail>) {
        netRequest.request { aiTheaterApi.getAINovelDetail(theaterId) }
        // The destroy check comes first, so a late response posts and feeds nothing.
        netRequest.success { detail ->
            if (model.isDestroy) {
                KLog.i("AITheaterTag", "被销毁了")
                return@success
            }
            model._detailLd.value = detail
            // Roles from the detail are fed before the chapter list loads.
            GenPlotManager.feedCharacters(detail.characters)
            // genPlotByDetail runs only inside the chapter list callback, so it never starts
            // before chapters are fed.
            model.getChapterList {
                model.genPlotByDetail(detail)
            }
        }
        netRequest.error {
            // The error toast is shown whether or not the model was destroyed.
            ToastUtils.show(it)
        }
    }
}
