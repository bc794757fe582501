/*
 * Singleton (ImageOptions) -> Unit callback that calls webpGif() on the options it receives.
 */
package com.ixbevia.coslove.mvp.heartheater.shatter

import com.teltevia.glidedslib.ImageOptions

object MomentsTheaterBackgroundShatterSetUpBackgroundClosure3 : (ImageOptions) -> Unit {
    override fun invoke(options: ImageOptions) {
        options.webpGif()
    }
}
