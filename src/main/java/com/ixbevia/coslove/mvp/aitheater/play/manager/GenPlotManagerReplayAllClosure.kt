/*
 * Ignores the received plot and invokes the optional callback, if one is set.
 */
package com.ixbevia.coslove.mvp.aitheater.play.manager

import com.ixbevia.coslove.bean.CreatePlot

class GenPlotManagerReplayAllClosure(
    private val callBack: (() -> Unit)?
) : (CreatePlot?) -> Unit {
    override fun invoke(plot: CreatePlot?) {
        callBack?.invoke()
    }
}
