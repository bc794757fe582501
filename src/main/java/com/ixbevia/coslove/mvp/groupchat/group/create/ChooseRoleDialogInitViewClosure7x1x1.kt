package com.ixbevia.coslove.mvp.groupchat.group.create

import com.teltevia.glidedslib.ImageOptions

/**
 * It holds no state, so one shared instance serves every avatar load.
 */
internal object ChooseRoleDialogInitViewClosure7x1x1 : (ImageOptions) -> Unit {

    /**
     * Role avatars fill their square with a center crop.
     */
    override fun invoke(options: ImageOptions) {
        options.centerCrop()
    }
}
