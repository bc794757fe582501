/*
 * Stateless singleton factory that builds a new KeyboardMutual on every invoke call.
 */
package com.ixbevia.coslove.mvp.aitheater.detail.dialog

import com.ixbevia.coslove.utils.keyboardmutual.KeyboardMutual

internal object  RewardAuthorDialogKeyboardMutualClosure2 : () -> KeyboardMutual {
    override fun invoke(): KeyboardMutual {
        return KeyboardMutual()
    }

}
