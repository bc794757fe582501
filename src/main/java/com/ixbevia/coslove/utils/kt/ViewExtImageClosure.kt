package com.ixbevia.coslove.utils.kt

import android.widget.ImageView

// Default no-op configuration for an ImageView
object ViewExtImageClosure : (ImageView) -> Unit {
    /**
     * Empty body keeps the view exactly as the caller built it.
     */
    override fun invoke(view: ImageView) {

    }
}
