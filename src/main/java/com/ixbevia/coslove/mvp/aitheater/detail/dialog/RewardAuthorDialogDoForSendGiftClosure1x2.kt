/*
 * Dismisses the MaterialDialog given at construction, ignoring the invoked argument, then marks
 * BaseDialog.isDialogShow true after a delay.
 */
package com.ixbevia.coslove.mvp.aitheater.detail.dialog

import com.ixbevia.coslove.base.BaseDialog
import com.ixbevia.coslove.base.dialog.MaterialDialog

/**
 * 发送礼物后的回调
 */
internal class RewardAuthorDialogDoForSendGiftClosure1x2(
    private val materialDialog: MaterialDialog,
    private val owner: RewardAuthorDialog
) :(MaterialDialog)->Unit{
    override fun invoke(it: MaterialDialog) {
        materialDialog.dismiss()
        owner.binding?.run {
            // Delayed 200 ms via rcy; a null binding or rcy skips setting the flag.
            rcy?.postDelayed({
                BaseDialog.isDialogShow = true
            }, 200)
        }
    }

}
