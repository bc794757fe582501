/*
 * Image options callback that turns on center-crop for the ImageOptions it is given.
 */
package com.ixbevia.coslove.mvp.aitheater.create

import com.teltevia.glidedslib.ImageOptions

internal object AiTheaterCreateRoleActivityRefreshUIClosure : (ImageOptions) -> Unit {
    override fun invoke(options: ImageOptions) {
        options.centerCrop()
    }
}
