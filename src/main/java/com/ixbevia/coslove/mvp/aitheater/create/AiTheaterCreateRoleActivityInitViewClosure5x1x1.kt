/*
 * Dialog callback that receives a MaterialDialog and does nothing with it.
 */
package com.ixbevia.coslove.mvp.aitheater.create

import com.ixbevia.coslove.base.dialog.MaterialDialog

internal object AiTheaterCreateRoleActivityInitViewClosure5x1x1 : (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
    }
}
