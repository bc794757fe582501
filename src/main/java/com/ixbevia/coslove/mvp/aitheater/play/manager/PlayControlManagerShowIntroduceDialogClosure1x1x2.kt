/*
 * Forwards each invocation to callBack. A null callBack makes every call a no-op.
 */
package com.ixbevia.coslove.mvp.aitheater.play.manager

internal class PlayControlManagerShowIntroduceDialogClosure1x1x2(private val callBack: (() -> Unit)?) : () -> Unit {

    override fun invoke() {
        callBack?.invoke()
    }
}
