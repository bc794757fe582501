/*
 * Forwards each invocation to the non-null callBack and adds nothing else.
 */
package com.ixbevia.coslove.mvp.aitheater.play.manager

internal class PlayControlManagerShowGuideDialogClosure1x1x1(private val callBack: () -> Unit) : () -> Unit {

    override fun invoke() {
        callBack()
    }
}
