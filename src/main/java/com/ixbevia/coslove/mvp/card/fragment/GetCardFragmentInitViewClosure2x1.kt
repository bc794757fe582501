/*
 * Chooses a card video by how far the background drawable must scale to cover the screen, stores
 * it on the fragment and view model, then starts drawing.
 */
package com.ixbevia.coslove.mvp.card.fragment

import android.graphics.drawable.Drawable
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.UIUtils
import com.ixbevia.lib.common.utils.AppUtils

internal class GetCardFragmentInitViewClosure2x1(private val fragment: GetCardFragment) : (Drawable) -> Unit {
	override fun invoke(drawable: Drawable) {
		val dwidth = drawable.intrinsicWidth
		val dheight = drawable.intrinsicHeight

		val vheight = UIUtils.getRealHeight(AppUtils.getContext())
		val vwidth = fragment.screenWidth

		val scale: Float
		// Uses the larger of the two ratios so the drawable fills both dimensions; 1080x1920 on a
		// 1080x2400 screen gives 2592000 > 2073600, so scale is 2400/1920 = 1.25, which picks the
		// small video.
		if (dwidth * vheight > vwidth * dheight) {
			scale = vheight.toFloat() / dheight.toFloat()
		} else {
			scale = vwidth.toFloat() / dwidth.toFloat()
		}

		val TAG = "GetCardVM"
		KLog.i(TAG, "dwidth = $dwidth dheight = $dheight")
		KLog.i(TAG, "vheight = $vheight vwidth = $vwidth")
		KLog.i(TAG, "scale = $scale")

		var fileName = "mp4_card_ten.mp4"
		if (scale > 1.2f) {
			fileName = "mp4_card_ten_small.mp4"
		}

		fragment.fileName = fileName
		KLog.i(TAG, "fileName = ${fragment.fileName}")
		fragment.viewModel?.addCardMp4Listener(fragment.type, fileName)

		fragment.binding?.vDraw?.triggerStart()
	}
}
