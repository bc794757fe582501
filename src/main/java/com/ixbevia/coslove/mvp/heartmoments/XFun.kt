package com.ixbevia.coslove.mvp.heartmoments

import com.ixbevia.coslove.utils.threadpool.runOnUiThread

/**
 * Holds a block for the main thread; waitAwhile runs it after the given milliseconds, at once for 0.
 */
class XFun(private val block: () -> Unit) {

    /**
     * Infix, so a call reads as XFun { ... } waitAwhile 300.
     */
    infix fun waitAwhile(delayMillis: Long) {
        runOnUiThread(delayMillis, block)
    }
}
