/*
 * Image option callback that blurs with arguments 30 and 1, then rounds corners by the value
 * getSw2px returns for 16.
 */
package com.ixbevia.coslove.mvp.voicecall

import com.ixbevia.coslove.utils.kt.getSw2px
import com.teltevia.glidedslib.ImageOptions

internal object AIVoiceRemindDialogInitViewClosure1x1 : (ImageOptions) -> Unit {

    override fun invoke(options: ImageOptions) {
        options.blur(30, 1)
        options.roundAngle(getSw2px(16))
    }

}
