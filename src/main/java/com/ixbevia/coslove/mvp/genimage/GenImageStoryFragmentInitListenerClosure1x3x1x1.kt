/*
 * Click action that dismisses the captured dialog, not the one passed to invoke.
 */
package com.ixbevia.coslove.mvp.genimage

import com.ixbevia.coslove.base.dialog.MaterialDialog

internal class GenImageStoryFragmentInitListenerClosure1x3x1x1(private val dialog: MaterialDialog) : (MaterialDialog) -> Unit {
    override fun invoke(it: MaterialDialog) {
        dialog.dismiss()
    }
}
