/*
 * Sets PlayControlManager.commonErrorShowing back to false every time it is invoked.
 */
package com.ixbevia.coslove.mvp.aitheater.play.manager

internal object PlayControlManagerShowCommonErrorDialogClosure1x1x1 : () -> Unit {

    override fun invoke() {
        PlayControlManager.commonErrorShowing = false
    }
}
