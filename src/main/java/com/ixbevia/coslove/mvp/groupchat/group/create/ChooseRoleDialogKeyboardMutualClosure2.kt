/*
 * Supplies a new KeyboardMutual instance each time it is invoked.
 */
package com.ixbevia.coslove.mvp.groupchat.group.create

import com.ixbevia.coslove.utils.keyboardmutual.KeyboardMutual

internal object ChooseRoleDialogKeyboardMutualClosure2 : () -> KeyboardMutual {

    override fun invoke(): KeyboardMutual = KeyboardMutual()
}
