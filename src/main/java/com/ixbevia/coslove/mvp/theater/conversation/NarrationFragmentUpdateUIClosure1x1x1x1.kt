/*
 * Callback for when narration text finishes printing: logs the event and sets the viewModel's
 * isFinishPrintText flag.
 */
package com.ixbevia.coslove.mvp.theater.conversation

import com.ixbevia.coslove.utils.config.LogUtils

internal class NarrationFragmentUpdateUIClosure1x1x1x1(private val fragment: NarrationFragment) : Function0<Unit> {

    override fun invoke() {
        LogUtils.i("打印文字结束")
        fragment.viewModel?.isFinishPrintText = true
    }

}
