/*
 * Does nothing when invoked, for callers that need a MaterialDialog callback.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import com.ixbevia.coslove.base.dialog.MaterialDialog

internal object IdentitySelectDialogShowDeleteIdentityDialogLambda: (MaterialDialog) -> Unit
{
    override fun invoke(it: MaterialDialog) {
        // 不做任何处理
    }

}
