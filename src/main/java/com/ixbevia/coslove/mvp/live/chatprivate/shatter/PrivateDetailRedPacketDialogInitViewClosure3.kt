/*
 * A ConstraintLayout callback with an empty body, so invoking it has no effect.
 */
package com.ixbevia.coslove.mvp.live.chatprivate.shatter

import androidx.constraintlayout.widget.ConstraintLayout

/** 点击空实现 */
internal object PrivateDetailRedPacketDialogInitViewClosure3 : (ConstraintLayout) -> Unit {
    override fun invoke(it: ConstraintLayout) {
    }
}
