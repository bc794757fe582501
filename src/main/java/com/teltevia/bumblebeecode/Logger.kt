package com.teltevia.bumblebeecode

import android.util.Log

/**
 * Where the library writes its connection log; replace [Bumblebee.log] to route it elsewhere.
 */
fun interface Logger {
    fun log(tag: String, message: String)

    companion object {
        @JvmField
        val ANDROID: Logger = Logger { tag, message -> Log.i(tag, message) }
    }
}
