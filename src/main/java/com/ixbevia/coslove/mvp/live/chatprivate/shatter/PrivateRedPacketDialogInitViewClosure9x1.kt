package com.ixbevia.coslove.mvp.live.chatprivate.shatter

import com.ixbevia.coslove.utils.kt.getTextOrHint

// Passes the chosen energy and stone amounts and the entered name to the dialog's send callback.
internal class PrivateRedPacketDialogInitViewClosure9x1(
    private val dialog: PrivateRedPacketDialog
) : () -> Unit {
    override fun invoke() {
        // Sending nothing is a no-op when no callback is set; an empty name field sends its hint
        // text instead.
        dialog.sendRedPacketCallback?.invoke(dialog.countEnergy, dialog.countStone, dialog.binding.etName.getTextOrHint())
    }
}
