/*
 * Turns Android permission strings into one readable, localized line. getPermissionString passes
 * the list through permissionsToNames, which looks each permission up in a fixed table of string
 * resources and drops unknown permissions and repeated names. listToString then joins the names
 * with the comma resource, or returns the "unknown" text when no names are left. Nothing is
 * cached, so every call reads the resources of the given context.
 */
package com.ixbevia.coslove.feature.permission

import android.Manifest
import android.content.Context
import com.ixbevia.coslove.R

/**
 * 权限名称转换：把权限组转换成用户能看懂的名称
 */
object PermissionNameConvert {

    /**
     * 获取权限描述，多个名称用顿号隔开
     */
    fun getPermissionString(context: Context, permissions: List<String>?): String {
        // For example, [CAMERA, READ_MEDIA_IMAGES, READ_MEDIA_VIDEO] gives the camera name, then
        // the image-and-video name once, joined by the comma text. A list holding only unknown
        // permissions gives the unknown text.
        return listToString(context, permissionsToNames(context, permissions))
    }

    /**
     * 将权限名称列表转换成字符串
     */
    fun listToString(context: Context, permissionsName: List<String>?): String {
        // A null or empty list, including one where every permission was unknown, yields the
        // unknown text instead of an empty string.
        if (permissionsName.isNullOrEmpty()) {
            return context.getString(R.string.common_permission_unknown)
        }
        val builder = StringBuilder()
        for (permissionName in permissionsName) {
            // An empty builder means this is the first name, so no separator goes before it.
            if (builder.isEmpty()) {
                builder.append(permissionName)
            } else {
                // The separator comes from resources, so it follows the locale of the given
                // context.
                builder.append(context.getString(R.string.common_permission_comma))
                    .append(permissionName)
            }
        }
        return builder.toString()
    }

    /**
     * 将权限列表转换成名称列表，同一名称只出现一次
     */
    fun permissionsToNames(context: Context, permissions: List<String>?): List<String> {
        // A fresh list is returned even for null input, never null.
        val permissionNames = ArrayList<String>()
        if (permissions.isNullOrEmpty()) {
            return permissionNames
        }
        for (permission in permissions) {
            // A permission that is not in the table adds nothing and is skipped without notice.
            val resId = permissionNameRes(permission) ?: continue
            val hint = context.getString(resId)
            // The check compares resolved text, not resource ids. Permissions that share a
            // resource therefore collapse into one entry, and the names keep the order in which
            // they first appear.
            if (!permissionNames.contains(hint)) {
                permissionNames.add(hint)
            }
        }
        return permissionNames
    }

    private fun permissionNameRes(permission: String): Int? {
        // Several permissions map to one resource. Fine and coarse location give one location
        // name, while background location has its own.
        return when (permission) {
            // These are plain string constants, so matching compares only the permission string.
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED -> R.string.common_permission_image_and_video
            Manifest.permission.READ_MEDIA_AUDIO -> R.string.common_permission_music_and_audio
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE -> R.string.common_permission_storage
            // Special access permissions granted from system settings have names here too.
            Manifest.permission.MANAGE_EXTERNAL_STORAGE -> R.string.common_permission_all_file_access
            Manifest.permission.ACCESS_MEDIA_LOCATION -> R.string.common_permission_access_media_location
            Manifest.permission.CAMERA -> R.string.common_permission_camera
            Manifest.permission.RECORD_AUDIO -> R.string.common_permission_microphone
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION -> R.string.common_permission_location
            Manifest.permission.ACCESS_BACKGROUND_LOCATION -> R.string.common_permission_location_background
            Manifest.permission.BODY_SENSORS -> R.string.common_permission_body_sensors
            Manifest.permission.BODY_SENSORS_BACKGROUND -> R.string.common_permission_body_sensors_background
            Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR -> R.string.common_permission_calendar
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.GET_ACCOUNTS -> R.string.common_permission_contacts
            Manifest.permission.READ_CALL_LOG,
            Manifest.permission.WRITE_CALL_LOG,
            Manifest.permission.PROCESS_OUTGOING_CALLS -> R.string.common_permission_call_logs
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_PHONE_NUMBERS,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.ADD_VOICEMAIL,
            Manifest.permission.USE_SIP,
            Manifest.permission.ANSWER_PHONE_CALLS -> R.string.common_permission_phone
            Manifest.permission.SEND_SMS,
            Manifest.permission.RECEIVE_SMS,
            Manifest.permission.READ_SMS,
            Manifest.permission.RECEIVE_WAP_PUSH,
            Manifest.permission.RECEIVE_MMS -> R.string.common_permission_sms
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH_ADVERTISE,
            Manifest.permission.NEARBY_WIFI_DEVICES -> R.string.common_permission_nearby_devices
            Manifest.permission.POST_NOTIFICATIONS -> R.string.common_permission_post_notifications
            Manifest.permission.SYSTEM_ALERT_WINDOW -> R.string.common_permission_display_over_other_apps
            Manifest.permission.WRITE_SETTINGS -> R.string.common_permission_modify_system_settings
            Manifest.permission.REQUEST_INSTALL_PACKAGES -> R.string.common_permission_install_unknown_apps
            Manifest.permission.ACCESS_NOTIFICATION_POLICY -> R.string.common_permission_do_not_disturb_access
            Manifest.permission.PACKAGE_USAGE_STATS -> R.string.common_permission_apps_with_usage_access
            Manifest.permission.SCHEDULE_EXACT_ALARM -> R.string.common_permission_alarms_reminders
            Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS -> R.string.common_permission_ignore_battery_optimize
            Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE -> R.string.common_permission_allow_notifications_access
            Manifest.permission.BIND_VPN_SERVICE -> R.string.common_permission_vpn
            else -> null
        }
    }
}
