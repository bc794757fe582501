/*
 * Dialog button handler that only dismisses the dialog; the listener and the clicked view are
 * ignored.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import android.view.View
import com.ixbevia.coslove.base.dialog.MaterialDialog

/**
 * Click handler that dismisses the dialog.
 */
internal class MsgItemOptShatterInitViewClosure1x1x1x1(
    private val dialog: MaterialDialog
) : (View.OnClickListener, View?) -> Unit {

    override fun invoke(listener: View.OnClickListener, view: View?) {
        dialog.dismiss()
    }
}
