/*
 * Callback that takes a ConstraintLayout and whose invoke leaves the layout unchanged.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter

import androidx.constraintlayout.widget.ConstraintLayout

object WorldDetailRedPacketDialogInitViewClosure8 : (ConstraintLayout) -> Unit {
    override fun invoke(it: ConstraintLayout) {
    }
}
