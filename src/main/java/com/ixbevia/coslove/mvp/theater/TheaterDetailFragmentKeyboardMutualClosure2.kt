/*
 * Singleton factory that returns a new KeyboardMutual instance on every call.
 */
package com.ixbevia.coslove.mvp.theater

import com.ixbevia.coslove.utils.keyboardmutual.KeyboardMutual

internal object TheaterDetailFragmentKeyboardMutualClosure2 : () -> KeyboardMutual {
    override fun invoke(): KeyboardMutual {
        return KeyboardMutual()
    }
}
