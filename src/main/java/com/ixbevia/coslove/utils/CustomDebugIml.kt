/*
 * Supplies the shared debug manager with the debug switch value stored in KvModel.
 */
package com.ixbevia.coslove.utils

import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.lib.common.utils.CustomDebugManager

class CustomDebugIml : CustomDebugManager.ICustomDebug {
    override fun getCustomDebug() = KvModel.debugSwitchKey
}
