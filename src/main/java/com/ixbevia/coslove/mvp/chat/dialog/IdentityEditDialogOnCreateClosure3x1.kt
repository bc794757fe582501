/*
 * Handles the paths returned when an avatar is picked. A single path becomes the dialog's current
 * avatar, loads into the avatar view with a stroke, shows the camera button and re-checks whether
 * the dialog's button is enabled.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import android.view.View
import com.ixbevia.coslove.utils.kt.dp2px
import com.ixbevia.coslove.utils.kt.parseColor
import com.teltevia.glidedslib.loadImage

internal class IdentityEditDialogOnCreateClosure3x1(
    private val dialog: IdentityEditDialog
) : Function1<List<String>, Unit> {

    override fun invoke(paths: List<String>) {
        // Empty results and multiple selections are ignored, so the previous avatar stays in
        // place.
        if (paths.size != 1) return
        val path = paths[0]
        dialog.currAvatarPath = path
        dialog.binding.avatarView.loadImage(path)
        dialog.binding.avatarView.setStrokeWidth(2.dp2px)
        dialog.binding.avatarView.setStrokeColor("#48466E".parseColor())
        dialog.binding.btnCamera.visibility = View.VISIBLE
        dialog.checkBtnEnable()
    }
}
