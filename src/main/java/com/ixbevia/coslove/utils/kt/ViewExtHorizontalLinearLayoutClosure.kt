package com.ixbevia.coslove.utils.kt

import android.widget.LinearLayout

// Default no-op configuration for a horizontal LinearLayout
object ViewExtHorizontalLinearLayoutClosure : (LinearLayout) -> Unit {
    /**
     * Deliberately empty, so callers can pass it as a default.
     */
    override fun invoke(layout: LinearLayout) {

    }
}
