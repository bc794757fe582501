/*
 * Click handler that dismisses the captured dialog and ignores the dialog passed to invoke.
 */
package com.ixbevia.coslove.mvp.storychat.create.shatter

import com.ixbevia.coslove.base.dialog.MaterialDialog

class CreateStoryRoleShatterTryDeleteClosure1x1(private val dialog: MaterialDialog): (MaterialDialog) -> Unit {

    //点击触发
    override fun invoke(it: MaterialDialog) {
        dialog.dismiss()
    }
}
