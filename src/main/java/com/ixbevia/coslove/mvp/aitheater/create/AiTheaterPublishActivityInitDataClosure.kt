/*
 * One stateless shared callback that applies centerCrop to whatever ImageOptions it receives.
 */
package com.ixbevia.coslove.mvp.aitheater.create

import com.teltevia.glidedslib.ImageOptions

internal object AiTheaterPublishActivityInitDataClosure : ((ImageOptions) -> Unit) {
    override fun invoke(it: ImageOptions) {
        it.centerCrop()
    }
}
