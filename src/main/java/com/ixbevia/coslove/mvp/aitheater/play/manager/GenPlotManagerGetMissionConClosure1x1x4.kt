/*
 * Handles a fetched missing conversation by stamping it with feedPlotId's value and hasFeedVoice.
 * It is cached only if its orderNum is free, and callBack always runs, even for null.
 */
package com.ixbevia.coslove.mvp.aitheater.play.manager

import com.ixbevia.coslove.bean.AIConversation
import com.ixbevia.coslove.utils.KLog
import java.util.concurrent.atomic.AtomicReference

/**
 * Description : 已补充缺失的对话
 */
internal class GenPlotManagerGetMissionConClosure1x1x4(
    private val callBack: () -> Unit,
    private val feedPlotId: AtomicReference<String?>
) : (AIConversation?) -> Unit {
    override fun invoke(it: AIConversation?) {
        KLog.i("AITheaterTag", "已补充缺失的对话" + it?.toString())
        it?.apply {
            plotId = feedPlotId.get()
            hasFeedVoice = true
            if (!GenPlotManager.curPlotConMap.containsKey(orderNum)) {
                GenPlotManager.curPlotConMap[it.orderNum] = this
            }
        }
        callBack.invoke()
    }

}
