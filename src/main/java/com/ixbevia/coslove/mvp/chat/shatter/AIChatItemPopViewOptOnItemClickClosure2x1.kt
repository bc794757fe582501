/*
 * Click callback that dismisses its captured dialog and ignores the listener and view it receives.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import android.view.View
import com.ixbevia.coslove.base.dialog.MaterialDialog

internal class AIChatItemPopViewOptOnItemClickClosure2x1(
    private val dialog: MaterialDialog
) : (View.OnClickListener, View?) -> Unit {

    override fun invoke(p1: View.OnClickListener, p2: View?) {
        dialog.dismiss()
    }

}
