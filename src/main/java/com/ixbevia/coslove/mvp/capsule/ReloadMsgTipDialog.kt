/*
 * A two-button tip dialog: confirm and cancel each run their own callback and then dismiss the
 * dialog.
 */
package com.ixbevia.coslove.mvp.capsule

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.ixbevia.coslove.R
import com.ixbevia.coslove.utils.kt.setUpDialogWindow

class ReloadMsgTipDialog(
    context: Context, val callback: ()->Unit, val cancelCallback: ()->Unit
) : Dialog(context, R.style.dialog_privacy) {

    init {
        // The window is configured in init, before onCreate sets the content.
        window.setUpDialogWindow()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_reload_msg_tip)
        findViewById<TextView>(R.id.btnEnter).setOnClickListener {
            // The callback runs before the dismiss call.
            callback.invoke()
            dismiss()
        }
        findViewById<TextView>(R.id.btnCancel).setOnClickListener {
            cancelCallback.invoke()
            dismiss()
        }
    }
}
