/*
 * Copies the conversation at curIndex in curPlotConMap into the shared reference, logs it and
 * hands it to the callback.
 */
package com.ixbevia.coslove.mvp.aitheater.play.manager

import com.ixbevia.coslove.bean.AIConversation
import com.ixbevia.coslove.utils.KLog
import java.util.concurrent.atomic.AtomicReference

internal class GenPlotManagerGetCurOrNullClosure2(
    private val con: AtomicReference<AIConversation?>,
    private val callBack: (AIConversation?) -> Unit
) : () -> Unit {
    override fun invoke() {
        con.set(GenPlotManager.curPlotConMap[GenPlotManager.curIndex])
        KLog.i("AITheaterTag", "最后的希望${con.get()}(cur)")
        // The callback gets the value just stored in con.
        callBack(con.get())
    }
}
