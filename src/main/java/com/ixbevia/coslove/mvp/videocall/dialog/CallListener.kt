/*
 * Callbacks for a call connecting and hanging up; each hang-up detail may be null.
 */
package com.ixbevia.coslove.mvp.videocall.dialog

interface CallListener {
    /**
     * 连接
     */
    fun onConnect()

    /**
     * 挂断
     */
    fun onHangUp(role: String?, cardId: Long?, background: String?)
}
