/*
 * A Runnable that passes the shatter and five captured views to the static
 * InspirationReplyShatter.runLambda when run, so that call can be posted or scheduled for later.
 */
package com.ixbevia.coslove.mvp.storychat.chat.shatter

import android.view.View
import android.widget.ImageView
import androidx.core.widget.NestedScrollView
import com.ixbevia.coslove.widget.LightingAnimationView

class InspirationReplyShatterLambda9(
    val shatter: InspirationReplyShatter,
    val view: View,
    val lightingView: LightingAnimationView,
    val scrollView: NestedScrollView,
    val imageView: ImageView,
    val otherView: View
) : Runnable {

    override fun run() {
        InspirationReplyShatter.runLambda(shatter, view, lightingView, scrollView, imageView, otherView)
    }
}
