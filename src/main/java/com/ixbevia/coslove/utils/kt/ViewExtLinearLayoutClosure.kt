package com.ixbevia.coslove.utils.kt

import android.widget.LinearLayout

// Default no-op configuration for a LinearLayout
object ViewExtLinearLayoutClosure : (LinearLayout) -> Unit {
    /**
     * Empty body leaves orientation and children untouched.
     */
    override fun invoke(layout: LinearLayout) {

    }
}
