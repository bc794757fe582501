/*
 * Invokes the optional callback if it is set; otherwise it does nothing.
 */
package com.ixbevia.coslove.mvp.aitheater.play.manager

class GenPlotManagerRecoverTaskCheckClosure1x1(
    private val callBack: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        callBack?.invoke()
    }
}
