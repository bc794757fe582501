/*
 * Wraps a lambda as a click listener that passes itself and the clicked view to the block, then
 * reports the click for tracking.
 */
package com.ixbevia.coslove.base.dialog

import android.view.View
import cn.gravity.android.aop.GravityEngineAutoTrackHelper

class MaterialDialogOnClick(
    val block: (View.OnClickListener, View) -> Unit
) : View.OnClickListener {
    override fun onClick(v: View) {
        block(this, v)
        // Report the click to the analytics auto-tracker
        GravityEngineAutoTrackHelper.trackViewOnClick(v, "")
    }
}
