/*
 * Shared single object taking a ConstraintLayout whose invoke does nothing.
 */
package com.ixbevia.coslove.mvp.search

import androidx.constraintlayout.widget.ConstraintLayout

// Callback that intentionally does nothing.
internal object SearchAIFragmentInitRecycleViewClosure1x2x1x1x1x1 : (ConstraintLayout) -> Unit {
    override fun invoke(it: ConstraintLayout) {
    }
}
