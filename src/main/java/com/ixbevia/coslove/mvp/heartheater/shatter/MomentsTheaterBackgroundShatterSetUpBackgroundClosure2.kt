/*
 * Singleton (ImageOptions) -> Unit callback that calls asSvga() on the options it receives.
 */
package com.ixbevia.coslove.mvp.heartheater.shatter

import com.teltevia.glidedslib.ImageOptions

object MomentsTheaterBackgroundShatterSetUpBackgroundClosure2 : (ImageOptions) -> Unit {
    override fun invoke(options: ImageOptions) {
        options.asSvga()
    }
}
