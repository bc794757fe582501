/*
 * Receives a loaded SVGA result and shows it: the drawable is set on the dialog's ivAnim view, and
 * then playback starts.
 */
package com.ixbevia.coslove.mvp.live.chatprivate.shatter

import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAVideoEntity

/** SVGA 加载回调：设置 drawable 并启动播放 */
internal class PrivateDetailRedPacketDialogStartLoadSvgaClosure1x1(private val dialog: PrivateDetailRedPacketDialog) :
    (SVGAVideoEntity, Int, Int, SVGADrawable) -> Unit {
    override fun invoke(entity: SVGAVideoEntity, width: Int, height: Int, drawable: SVGADrawable) {
        dialog.binding.ivAnim.setImageDrawable(drawable)
        dialog.binding.ivAnim.startAnimation()
    }
}
