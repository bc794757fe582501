/*
 * Reads the conversation one past GenPlotManager.curIndex from curPlotConMap and hides the loading
 * indicator if asked. It then passes the result, which may be null, to the callback.
 */
package com.ixbevia.coslove.mvp.aitheater.play.manager

import com.ixbevia.coslove.bean.AIConversation
import com.ixbevia.coslove.utils.KLog

import java.util.concurrent.atomic.AtomicReference

class GenPlotManagerGetNextOrNullClosure2(
    private val con: AtomicReference<AIConversation?>,
    private val showConLoading: Boolean,
    private val isPreLoad: Boolean,
    private val callBack: (AIConversation?) -> Unit
) : () -> Unit {
    override fun invoke() {
        con.set(GenPlotManager.curPlotConMap[GenPlotManager.curIndex + 1])
        KLog.i(
            "AITheaterTag",
            "最后的希望" + con.get() + "(next)" + (GenPlotManager.curIndex + 1)
        )
        if (showConLoading)
            GenPlotManager._conLoadingLd.postValue(false)
        if (con.get() == null)
            KLog.i(
                "AITheaterTag",
                "打印全量的，看看那里缺了" + GenPlotManager.curPlotConMap
            )
        // For example, with curIndex 4 both modes read key 5. Only a call that is not a preload
        // leaves curIndex at 5 before the callback runs.
        if (!isPreLoad) {
            KLog.i("AITheaterTag", "不是预加载的，需要下标移动1")
            GenPlotManager.curIndex++
        }
        callBack.invoke(con.get())
    }
}
