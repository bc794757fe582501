/*
 * Handles a failed missing-conversation fetch by logging plot id, order number and message, then
 * calling callBack just as success does.
 */
package com.ixbevia.coslove.mvp.aitheater.play.manager

import com.ixbevia.coslove.utils.KLog
import java.util.concurrent.atomic.AtomicReference

internal class GenPlotManagerGetMissionConClosure1x1x5(
    private val feedPlotId: AtomicReference<String?>,
    private val feedOrderNum: AtomicReference<Int?>,
    private val callBack: () -> Unit
) : (String) -> Unit {
    override fun invoke(it: String) {
        KLog.i("AITheaterTag", "补充对话加载失败" + feedPlotId.get() + "," + feedOrderNum.get() + ":" + it)
        callBack.invoke()
    }

}
