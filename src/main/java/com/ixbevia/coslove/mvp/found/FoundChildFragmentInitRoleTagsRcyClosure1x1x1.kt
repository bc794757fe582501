/*
 * Does nothing with the ConstraintLayout it receives, so invoking it has no effect.
 */
package com.ixbevia.coslove.mvp.found

import androidx.constraintlayout.widget.ConstraintLayout

internal object FoundChildFragmentInitRoleTagsRcyClosure1x1x1 : Function1<ConstraintLayout, Unit> {
  override fun invoke(it: ConstraintLayout) {
    // no-op
  }
}
