/*
 * SVGA callback that puts the supplied drawable into the dialog's ivAnim view and starts playback,
 * without using entity, width or height.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter

import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAVideoEntity

class WorldDetailRedPacketDialogStartLoadSvgaClosure1x1(private val dialog: WorldDetailRedPacketDialog) : (SVGAVideoEntity, Int, Int, SVGADrawable) -> Unit {
    override fun invoke(
        entity: SVGAVideoEntity,
        width: Int,
        height: Int,
        drawable: SVGADrawable
    ) {
        // The drawable is set before startAnimation so the view has content to play.
        dialog.binding.ivAnim.setImageDrawable(drawable)
        dialog.binding.ivAnim.startAnimation()
    }
}
