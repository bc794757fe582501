/*
 * Holds the overlay's layout id and builds a FloatControl already bound to an activity. Its
 * companion check tells whether a permission request includes any of the five permissions that
 * FloatControl.updateDesc can describe.
 */
package com.ixbevia.coslove.permissions.floatview

import android.Manifest
import android.app.Activity

class FloatHelper {
    @JvmField
    var layoutId = 0

    fun setLayout(layoutId: Int): FloatHelper {
        this.layoutId = layoutId
        return this
    }

    fun toControl(activity: Activity): FloatControl {
        return toControl().init(activity)
    }

    private fun toControl(): FloatControl {
        return FloatControl(this)
    }

    companion object {
        @JvmStatic
        fun checkShowPermissionDesc(permission: Array<out String?>): Boolean {
            // True if at least one of the five is present, for example [CAMERA,
            // ACCESS_FINE_LOCATION].
            return permission.contains(Manifest.permission.READ_MEDIA_IMAGES)
                    || permission.contains(Manifest.permission.READ_MEDIA_VIDEO)
                    || permission.contains(Manifest.permission.READ_MEDIA_AUDIO)
                    || permission.contains(Manifest.permission.CAMERA)
                    || permission.contains(Manifest.permission.RECORD_AUDIO)
        }
    }
}
