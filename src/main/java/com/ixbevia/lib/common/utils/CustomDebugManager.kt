/*
 * Stores one global ICustomDebug implementation in a companion property, which stays null until
 * setCustomDebugIml is called.
 */
package com.ixbevia.lib.common.utils

class CustomDebugManager {
    companion object {
        var customDebug: ICustomDebug? = null
        @JvmStatic
        public fun setCustomDebugIml(customDebug: ICustomDebug) {
            this.customDebug = customDebug
        }

    }

    interface ICustomDebug {
        fun getCustomDebug(): Boolean
    }
}
