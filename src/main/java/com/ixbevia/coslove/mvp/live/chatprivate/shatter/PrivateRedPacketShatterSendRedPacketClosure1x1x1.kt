/*
 * Shows the red-packet dialog with a given asset snapshot, but only while the shatter's lifecycle
 * is not DESTROYED. info is stored on the shatter first, and that stored value is what setData
 * receives.
 */
package com.ixbevia.coslove.mvp.live.chatprivate.shatter

import androidx.lifecycle.Lifecycle
import com.ixbevia.coslove.bean.AssetInfoBean

internal class PrivateRedPacketShatterSendRedPacketClosure1x1x1(
    private val privateRedPacketShatter: PrivateRedPacketShatter,
    private val info: AssetInfoBean
) : () -> Unit {
    override fun invoke() {
        showRedDialog()
    }

    fun showRedDialog() {
        // When destroyed, nothing happens, so the shatter's info is not updated either.
        if (privateRedPacketShatter.lifecycle.currentState != Lifecycle.State.DESTROYED) {
            privateRedPacketShatter.info = info
            privateRedPacketShatter.redDialog.setData(privateRedPacketShatter.info)
            privateRedPacketShatter.redDialog.show()
        }
    }
}
