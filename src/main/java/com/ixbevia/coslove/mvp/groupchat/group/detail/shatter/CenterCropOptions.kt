/*
 * Image option that center-crops; RoleViewHolderBinder passes it when loading the current user's
 * avatar.
 */
package com.ixbevia.coslove.mvp.groupchat.group.detail.shatter

import com.teltevia.glidedslib.ImageOptions

object CenterCropOptions: (ImageOptions) -> Unit {
    override fun invoke(options: ImageOptions) {
        options.centerCrop()
    }
}
