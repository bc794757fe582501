/*
 * Dismisses the captured dialog when invoked, so closing it can be passed around as a no-argument
 * callback.
 */
package com.ixbevia.coslove.mvp.groupchat.shatter

import com.ixbevia.coslove.base.dialog.MaterialDialog

internal class AIGroupBottomShatterShowRoleSelectDialogClosure1x1x1(private val dialog: MaterialDialog): () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}
