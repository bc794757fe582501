package com.ixbevia.coslove.utils.kt

import android.widget.LinearLayout

// Default no-op configuration for a vertical LinearLayout
object ViewExtVerticalLinearLayoutClosure : (LinearLayout) -> Unit {
    /**
     * Empty body, used where no extra setup is wanted.
     */
    override fun invoke(layout: LinearLayout) {

    }
}
