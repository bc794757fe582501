/*
 * Joins a file name onto the sandbox child directory named by the receiver string.
 */
@file:JvmName("AppDirUtilsKt")

package com.ixbevia.coslove.utils

import java.io.File

fun String.getSandbox(fileName:String): String {
    return AppDirUtils.getSandboxPath(this)+File.separator+fileName
}
