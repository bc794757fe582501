/*
 * The same center-crop option, passed by RoleViewHolderBinder when loading other roles' avatars.
 */
package com.ixbevia.coslove.mvp.groupchat.group.detail.shatter

import com.teltevia.glidedslib.ImageOptions

object CenterCropRoleOptions: (ImageOptions) -> Unit {
    override fun invoke(options: ImageOptions) {
        options.centerCrop()
    }
}
