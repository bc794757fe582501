/*
 * When a Drawable is delivered, builds the dialog's list layout, then its list models, then its
 * first animation, and then sets firstTime to false.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import android.graphics.drawable.Drawable

internal class CaptureProDialogOnCreateClosure10x1(
    private val dialog: CaptureProDialog
) : (Drawable) -> Unit {
    override fun invoke(drawable: Drawable) {
        dialog.initListLayout()
        dialog.initListModels()
        dialog.handlerInitAnim()
        dialog.firstTime = false
    }
}
