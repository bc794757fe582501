/*
 * Hides the emoji layout, shows the panel, opens keyboardLayout at the stored height and shows the
 * gradient; each step is skipped while binding_2 is null.
 */
package com.ixbevia.coslove.mvp.groupchat.shatter

import androidx.core.view.isVisible

class AIGroupBottomPanelShatterInitViewClosure2x2(
    private val shatter: AIGroupBottomPanelShatter,
    private val height: Int
) : () -> Unit {
    override fun invoke() {
        shatter.binding_2?.emojiLayout?.isVisible = false
        shatter.binding_2?.panelLayout?.isVisible = true
        shatter.binding_2?.keyboardLayout?.open(height)
        shatter.binding_2?.ivBgGradient?.isVisible = true
    }

}
