/*
 * Shared callback that does nothing when invoked.
 */
package com.ixbevia.coslove.mvp.aitheater.play.manager

internal object GenPlotManagerDoForCommonFailClosure2 : () -> Unit {
    override fun invoke() {
    }
}
