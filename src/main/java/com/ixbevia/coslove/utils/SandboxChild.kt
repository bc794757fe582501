/*
 * Holds relative folder names, every one starting with a dot.
 */
package com.ixbevia.coslove.utils

import java.io.File

object SandboxChild {
    const val RESOURCE = ".resource"
    const val CHAPTER = ".chapter"
    const val EMOJI = ".emoji"
    const val APK = ".apk"
    const val REQUEST = ".request"
    const val IMAGE = ".image"
    const val GIFT = ".gift"
    const val CALL = ".call"
    const val CALL_VOICE = ".callVoice"
    const val LYRICS = ".lyrics"
    const val BUBBLE = ".bubble"
    /**
     * These two are val rather than const, because File.separator is not a compile-time constant.
     */
    val LIVE_VOICE = ".live" + File.separator + "voice"
    val LIVE_IMAGE = ".live" + File.separator + "image"
    const val VIDEO = ".video"
}
