/*
 * String event keys for onShatterEvent, where each value equals its constant's name.
 */
package com.ixbevia.coslove.mvp.chat.shatter

object ShatterEventKey {
    const val KEY_UPDATE_SELECT_STATE = "KEY_UPDATE_SELECT_STATE"

    const val KEY_UPDATE_ROLE_INFO = "KEY_UPDATE_ROLE_INFO"

    const val KEY_UPDATE_ROLE_ONLY = "KEY_UPDATE_ROLE_ONLY"
}
