package com.ixbevia.coslove.feature.privacy.call

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentResolver
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.wifi.WifiInfo
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import com.ixbevia.coslove.feature.privacy.PrivacyPolicyManager
import com.yl.lib.sentry.hook.util.PrivacyLog
import java.net.NetworkInterface

/**
 * Single entry for the privacy-sensitive system calls of the app.
 *
 * Device identifiers (serial, IMEI, Android ID, MAC, IMSI) are not read before the user has agreed
 * to the privacy policy: the calls then return an empty value. Once agreed, each identifier is read
 * from the system only once per process and cached in [PrivacyInfoManager].
 */
class PrivacyProxyCall {

    /**
     * Each method takes the system object first, then the arguments of the system call it
     * replaces.
     */
    object Proxy {
        private const val KEY_SERIAL = "getSerial"
        private const val KEY_IMEI = "getImei"
        private const val KEY_DEVICE_ID = "getDeviceId"
        private const val KEY_ANDROID_ID = "getString-android_id"
        private const val KEY_MAC_ADDRESS = "getMacAddress"
        /**
         * The interface name is appended, e.g. "getHardwareAddress-wlan0", so each interface is
         * cached apart.
         */
        private const val KEY_HARDWARE_ADDRESS = "getHardwareAddress-"
        private const val KEY_SUBSCRIBER_ID = "getSubscriberId"

        /**
         * Any failure of the check counts as not agreed, so no identifier is read while the state
         * is unknown.
         */
        private fun isPrivacyAgreed(): Boolean {
            return try {
                !PrivacyPolicyManager.getInstance().isNeedShow()
            } catch (e: Exception) {
                false
            }
        }

        /**
         * Returns [default] before privacy agreement; afterwards reads once through [read] and
         * serves the cached value (also a cached null) on later calls.
         */
        private fun <T> readIdentifier(key: String, default: T, read: () -> T?): T {
            val manager = PrivacyInfoManager.instance
            if (manager.hasReadStaticParam(key)) {
                return manager.getCacheStaticParam(default, key)
            }
            if (!isPrivacyAgreed()) {
                PrivacyLog.Log.i("$key blocked: privacy policy not agreed yet")
                // Nothing is cached here, so the first call after agreement still reads from the
                // system.
                return default
            }
            val value = try {
                read()
            } catch (e: Exception) {
                PrivacyLog.Log.i("$key failed: ${e.message}")
                null
            }
            // A failed read is cached as null too, so it is not retried in this process and later
            // calls get the default.
            manager.putCacheStaticParam(value, key)
            // E.g. getSubscriberId then gives null, getSerial an empty string.
            return value ?: default
        }

        @JvmStatic
        fun setPrimaryClip(manager: ClipboardManager, clip: ClipData) {
            PrivacyLog.Log.i("setPrimaryClip")
            // Clipboard writes are only logged, not held back until agreement.
            manager.setPrimaryClip(clip)
        }

        @SuppressLint("HardwareIds", "MissingPermission")
        @JvmStatic
        fun getSerial(): String {
            return readIdentifier(KEY_SERIAL, "") {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Build.getSerial()
                } else {
                    @Suppress("DEPRECATION")
                    Build.SERIAL
                }
            }
        }

        @JvmStatic
        fun queryIntentActivities(manager: PackageManager, intent: Intent, flags: Int): List<ResolveInfo> {
            return manager.queryIntentActivities(intent, flags)
        }

        @SuppressLint("HardwareIds", "MissingPermission")
        @JvmStatic
        fun getImei(manager: TelephonyManager): String? {
            return readIdentifier<String?>(KEY_IMEI, "") {
                // Below API 26 no IMEI is read and the default is returned.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) manager.imei else null
            }
        }

        @SuppressLint("HardwareIds", "MissingPermission")
        @JvmStatic
        fun getDeviceId(manager: TelephonyManager): String? {
            return readIdentifier<String?>(KEY_DEVICE_ID, "") {
                @Suppress("DEPRECATION")
                manager.deviceId
            }
        }

        /**
         * Settings.Secure.getString; only the Android ID is treated as an identifier, other
         * settings are read straight through.
         */
        @JvmStatic
        fun getString(resolver: ContentResolver, name: String): String? {
            // Other settings pass through with no agreement check and no cache.
            if (name != Settings.Secure.ANDROID_ID) {
                return Settings.Secure.getString(resolver, name)
            }
            return readIdentifier<String?>(KEY_ANDROID_ID, "") {
                Settings.Secure.getString(resolver, name)
            }
        }

        @JvmStatic
        fun getHardwareAddress(networkInterface: NetworkInterface): ByteArray? {
            return readIdentifier<ByteArray?>(KEY_HARDWARE_ADDRESS + networkInterface.name, null) {
                networkInterface.hardwareAddress
            }
        }

        @SuppressLint("HardwareIds")
        @JvmStatic
        fun getMacAddress(info: WifiInfo): String? {
            return readIdentifier<String?>(KEY_MAC_ADDRESS, "") {
                info.macAddress
            }
        }

        @SuppressLint("HardwareIds", "MissingPermission")
        @JvmStatic
        fun getSubscriberId(manager: TelephonyManager): String? {
            return readIdentifier<String?>(KEY_SUBSCRIBER_ID, null) {
                manager.subscriberId
            }
        }

        /**
         * Not an identifier: also used before privacy agreement to find the current process.
         */
        @JvmStatic
        fun getRunningAppProcesses(manager: ActivityManager): List<ActivityManager.RunningAppProcessInfo>? {
            // Read anew on every call, with no check and no cache.
            return manager.runningAppProcesses
        }
    }
}
