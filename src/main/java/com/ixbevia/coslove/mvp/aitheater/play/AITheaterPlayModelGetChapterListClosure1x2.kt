package com.ixbevia.coslove.mvp.aitheater.play

import com.ixbevia.coslove.bean.AIChapterListInfo
import com.ixbevia.coslove.mvp.aitheater.play.manager.GenPlotManager
import com.ixbevia.coslove.utils.KLog

/**
 * Posts the chapter list and feeds its chapters and roles to the plot manager before callBack
 * runs, so the plot generated next can find them.
 */
internal class AITheaterPlayModelGetChapterListClosure1x2(
    private val model: AITheaterPlayModel,
    private val callBack: () -> Unit
) : (AIChapterListInfo) -> Unit {
    override fun invoke(info: AIChapterListInfo) {
        // After destroy nothing is posted or fed, and callBack is skipped, so no plot generation
        // follows.
        if (model.isDestroy) {
            KLog.i("AITheaterTag", "被销毁了")
            return
        }
        model._aiChapterListInfoLd.value = info
        // Chapters are fed before callBack, so the plot generated inside it can find them.
        GenPlotManager.feedChapters(info.list)
        // A null or empty character list makes no feed call.
        if (!info.characters.isNullOrEmpty()) {
            GenPlotManager.feedCharacters(info.characters)
        }
        callBack()
    }
}
