package com.ixbevia.coslove.utils.kt

import android.widget.TextView

// Default no-op configuration for a TextView
object ViewExtTextClosure : (TextView) -> Unit {
    /**
     * Empty body leaves text and styling as already set.
     */
    override fun invoke(view: TextView) {

    }
}
