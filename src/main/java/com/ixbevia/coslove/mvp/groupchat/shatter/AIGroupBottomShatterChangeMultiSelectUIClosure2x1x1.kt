/*
 * Dialog button callback that asks the bottom shatter to delete messages, then dismisses the
 * dialog it was built with.
 */
package com.ixbevia.coslove.mvp.groupchat.shatter

import android.view.View
import com.ixbevia.coslove.base.dialog.MaterialDialog

internal class AIGroupBottomShatterChangeMultiSelectUIClosure2x1x1(
    private val shatter: AIGroupBottomShatter,
    private val dialog: MaterialDialog
) : (View.OnClickListener, View) -> Unit {

    override fun invoke(listener: View.OnClickListener, view: View) {
        shatter.deleteMsgImpl()
        dialog.dismiss()
    }
}
