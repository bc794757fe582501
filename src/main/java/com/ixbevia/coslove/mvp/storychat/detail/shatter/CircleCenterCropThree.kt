/*
 * Image-options callback that calls circleCrop and then centerCrop on whatever options it
 * receives.
 */
package com.ixbevia.coslove.mvp.storychat.detail.shatter

import com.teltevia.glidedslib.ImageOptions

object CircleCenterCropThree : (ImageOptions) -> Unit {
	override fun invoke(options: ImageOptions) {
		options.circleCrop()
		options.centerCrop()
	}
}
