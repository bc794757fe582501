/*
 * A no-argument factory that returns a new KeyboardMutual each time it is invoked.
 */
package com.ixbevia.coslove.mvp.aitheater.create

import com.ixbevia.coslove.utils.keyboardmutual.KeyboardMutual

internal object ChooseTheaterRoleDialogKeyboardMutualClosure2 : () -> KeyboardMutual {
    override fun invoke(): KeyboardMutual {
        return KeyboardMutual()
    }
}
