/*
 * No-argument callback that delegates to the panel's doForRealResetAI each time it runs.
 */
package com.ixbevia.coslove.mvp.chat.shatter

class ResetAi(private val panel: AIChatBottomPanelShatter) : () -> Unit {
    override fun invoke() {
        panel.doForRealResetAI()
    }
}
