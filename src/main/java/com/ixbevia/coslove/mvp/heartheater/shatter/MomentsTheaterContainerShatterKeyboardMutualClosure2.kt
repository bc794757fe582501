/*
 * Hands out a fresh KeyboardMutual on every invoke, with no caching, so callers never share one.
 */
package com.ixbevia.coslove.mvp.heartheater.shatter

import com.ixbevia.coslove.utils.keyboardmutual.KeyboardMutual

/**
 * Creates a new [KeyboardMutual].
 */
internal object MomentsTheaterContainerShatterKeyboardMutualClosure2 : () -> KeyboardMutual {
    override fun invoke(): KeyboardMutual {
        return KeyboardMutual()
    }
}
