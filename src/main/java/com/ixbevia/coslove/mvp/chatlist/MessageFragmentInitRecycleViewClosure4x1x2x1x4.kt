/*
 * Click handler that only dismisses the captured dialog; the listener and view it receives play no
 * part.
 */
package com.ixbevia.coslove.mvp.chatlist

import android.view.View
import com.ixbevia.coslove.base.dialog.MaterialDialog

internal class MessageFragmentInitRecycleViewClosure4x1x2x1x4(private val dialog: MaterialDialog) : (View.OnClickListener, View?) -> Unit {

    override fun invoke(clickListener: View.OnClickListener, view: View?) {
        dialog.dismiss()
    }
}
