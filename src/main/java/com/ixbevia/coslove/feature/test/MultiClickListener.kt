package com.ixbevia.coslove.feature.test

import android.app.Activity
import com.ixbevia.lib.common.widget.titlebar.TitleBar

/**
 * Title bar clicks for a plain screen: back goes back and close finishes [activity]; the right
 * text and the title long click do nothing.
 */
class MultiClickListener(private val activity: Activity) : TitleBar.OnMultiClickListener {
    override fun backClick() {
        // Back goes through the activity's own back handling; close finishes it outright.
        activity.onBackPressed()
    }

    override fun closeClick() {
        activity.finish()
    }

    override fun rightClick() {
    }

    override fun titleLongClick() {
    }
}
