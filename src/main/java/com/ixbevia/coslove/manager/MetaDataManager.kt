/*
 * Reads string values from the manifest meta-data of an activity or of the application package.
 * Both lookups fall back to an empty string instead of null, so callers get "" whether the
 * component is missing, has no meta-data, or lacks the key.
 */
package com.ixbevia.coslove.manager

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Bundle

import com.ixbevia.lib.common.utils.AppUtils

class MetaDataManager {
    companion object {
        /**
         * Key names looked up in manifest meta-data through the methods below.
         */
        const val WECAT_APPID = "WECAT_APPID"
        const val WECAT_APPSCRECT = "WECAT_APPSCRECT"
        const val UMENG_APPKEY = "UMENG_APPKEY"
        const val TRACKING_APPKEY = "TRACKING_APPKEY"

        /**
         * Queries the activity's own component with GET_META_DATA; without that flag, metaData
         * would not be filled in.
         */
        fun getActivityMetaData(activity: Activity, key: String): String {
            var activityInfo: ActivityInfo? = null
            try {
                activityInfo =
                    activity.packageManager.getActivityInfo(
                        activity.componentName,
                        PackageManager.GET_META_DATA
                    )
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            val metaData = activityInfo?.metaData
            // Bundle.getString yields null when the value is not a String, such as a purely
            // numeric meta-data value stored as an integer, so that case also returns "".
            return metaData?.getString(key) ?: ""
        }

        /**
         * Same lookup as getActivityMetaData, but on the application entry of this app's own
         * package, found through AppUtils.getContext().
         */
        fun getApplicationMetaData(
            key: String
        ) : String{
            var applicationInfo: ApplicationInfo? = null
            try {
                applicationInfo =
                    AppUtils.getContext().packageManager
                        .getApplicationInfo(
                            AppUtils.getContext().packageName,
                            PackageManager.GET_META_DATA
                        )
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            val metaData = applicationInfo?.metaData
            return metaData?.getString(key) ?: ""
        }
    }
}
