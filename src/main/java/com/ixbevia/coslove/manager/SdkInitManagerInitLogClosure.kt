/*
 * Log hook that forwards each KLog level to the matching QSLog method with the same tag; any other
 * type is dropped.
 */
package com.ixbevia.coslove.manager

import com.ixbevia.coslove.utils.KLog
import com.ixbevia.lib.log.QSLog

/** 把 [KLog] 输出桥接到 [QSLog] */
class SdkInitManagerInitLogClosure internal constructor() : KLog.LogHook {
    override fun hook(type: KLog.Type, tag: String, message: String) {
        when (type) {
            KLog.Type.VERBOSE -> QSLog.v(tag, message)
            KLog.Type.DEBUG -> QSLog.d(tag, message)
            // Only INFO prefixes the message with its tag, so tag "Adv" logs "Adv -> message".
            KLog.Type.INFO -> QSLog.i(tag, "$tag -> $message")
            KLog.Type.WARN -> QSLog.w(tag, message)
            KLog.Type.ERROR -> QSLog.e(tag, message)
            else -> Unit
        }
    }
}
