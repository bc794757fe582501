/*
 * Dialog callback that receives a MaterialDialog and does nothing with it.
 */
package com.ixbevia.coslove.mvp.chatlist

import com.ixbevia.coslove.base.dialog.MaterialDialog

internal object MessageFragmentInitRecycleViewClosure4x1x2x1x1 : (MaterialDialog) -> Unit {

    override fun invoke(dialog: MaterialDialog) {
    }
}
