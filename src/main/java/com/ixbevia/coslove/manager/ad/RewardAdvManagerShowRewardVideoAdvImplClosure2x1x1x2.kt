/*
 * Dialog action that only dismisses the captured dialog and ignores the dialog passed in.
 */
package com.ixbevia.coslove.manager.ad

import com.ixbevia.coslove.base.dialog.MaterialDialog

class RewardAdvManagerShowRewardVideoAdvImplClosure2x1x1x2(private val dialog: MaterialDialog):(MaterialDialog)->Unit {
    override fun invoke(it: MaterialDialog) {
        dialog.dismiss()
    }
}
