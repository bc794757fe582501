/*
 * Click action for a dialog that only dismisses it and leaves the messages and selection
 * untouched.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import android.view.View
import com.ixbevia.coslove.base.dialog.MaterialDialog

internal class DeleteMultiMsgShatterInitViewClosure1x2x2(
    private val dialog: MaterialDialog
) : Function2<View.OnClickListener, View?, Unit> {
    override fun invoke(p1: View.OnClickListener, p2: View?) {
        dialog.dismiss()
    }

}
