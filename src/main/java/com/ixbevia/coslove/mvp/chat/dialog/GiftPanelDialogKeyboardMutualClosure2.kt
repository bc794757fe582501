/*
 * Factory that returns a new KeyboardMutual on each call and keeps no state.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import com.ixbevia.coslove.utils.keyboardmutual.KeyboardMutual

internal object GiftPanelDialogKeyboardMutualClosure2 : () -> KeyboardMutual {

    override fun invoke(): KeyboardMutual = KeyboardMutual()

}
