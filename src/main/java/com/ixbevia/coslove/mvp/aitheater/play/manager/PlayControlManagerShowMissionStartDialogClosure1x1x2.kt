/*
 * Wraps an optional callback as a no-argument function that calls it only when it is non-null.
 */
package com.ixbevia.coslove.mvp.aitheater.play.manager

internal class PlayControlManagerShowMissionStartDialogClosure1x1x2(
    private val callBack: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        callBack?.invoke()
    }
}
