/*
 * Resolves a bubble string to a cached PNG named by the string's md5 under the sandbox .bubble
 * folder; if that file is missing, the receiver is returned unchanged.
 */
package com.ixbevia.coslove.manager.db

import com.ixbevia.coslove.utils.AppDirUtils
import com.ixbevia.coslove.utils.kt.md5

import java.io.File

internal fun String?.getBubblePath(): String? {
        val bubblePath = AppDirUtils.getSandboxPath(".bubble").let {
            "$it${File.separator}${this?.md5()}${".png"}"
        }
        val file = File(bubblePath)
        return if (file.exists()) file.absolutePath else this
}
