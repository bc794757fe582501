/*
 * Supplies the arrow image for the world-chat guide overlay: a fixed 54×69 dp image built on the
 * shatter's activity, plus fixed anchor, fit-position and vertical-offset values returned to the
 * guide component base.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.ixbevia.coslove.R
import com.ixbevia.coslove.utils.kt.getDp2px
import com.ixbevia.coslove.widget.guideview.SimpleComponent

internal class WorldTitleShatterGuideArrowComponent(private val shatter: WorldTitleShatter) :
    SimpleComponent() {
    override fun getView(inflater: LayoutInflater): View {
        var imageView = ImageView(shatter.activity)
        imageView.setLayoutParams(ViewGroup.LayoutParams(getDp2px(54), getDp2px(69)))
        imageView.setAdjustViewBounds(true)
        // FIT_XY stretches the drawable to exactly the dp size set above, ignoring its aspect
        // ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY)
        imageView.setImageResource(R.drawable.ic_world_chat_guide_arrow)
        return imageView
    }

    override fun getAnchor(): Int {
        return 3
    }

    override fun getFitPosition(): Int {
        return 32
    }

    override fun getYOffset(): Int {
        return -20
    }
}
