/*
 * When invoked, clears the panel's recharge callback, but only if it still equals the callback
 * captured at creation. A newer callback set in the meantime is left untouched.
 */
package com.ixbevia.coslove.mvp.chat.shatter

internal class AIChatBottomPanelShatterShowRechargeDialogClosure1x1x1(private val panel: AIChatBottomPanelShatter, private val currCallback: () -> Unit) : (() -> Unit){

    override fun invoke() = clearIfCurrent()

    fun clearIfCurrent(){
        if (panel.rechargeCallback != null && currCallback == panel.rechargeCallback) {
            panel.rechargeCallback = null
        }
    }

}
