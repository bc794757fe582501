/*
 * Function object that, when invoked, just calls the panel's realGoVoiceCallPage.
 */
package com.ixbevia.coslove.mvp.chat.shatter

class GoVoiceCallPage(private val panel: AIChatBottomPanelShatter) : () -> Unit {
    override fun invoke() {
        panel.realGoVoiceCallPage()
    }
}
