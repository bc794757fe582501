/*
 * Maps Android's ConnectivityManager and NetworkInfo onto the NetworkType enum. The no-argument
 * getNetworkType reads the active network through the application context held by QSLogManager and
 * passes it to the NetworkInfo overload. That overload returns NETWORK_NO when nothing is
 * available, sorts ethernet and Wi-Fi directly, and sends mobile networks to getMobileType, which
 * groups the radio subtype by generation. A failed lookup or a service that is not a
 * ConnectivityManager also ends as NETWORK_NO.
 */
package com.ixbevia.lib.log.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.telephony.TelephonyManager
import com.ixbevia.lib.log.QSLogManager

/**
 * Network type lookup for the connectivity log lines.
 */
object LogNetworkUtils {

    enum class NetworkType {
        NETWORK_ETHERNET,
        NETWORK_WIFI,
        NETWORK_5G,
        NETWORK_4G,
        NETWORK_3G,
        NETWORK_2G,
        NETWORK_UNKNOWN,
        NETWORK_NO
    }

    /**
     * Type of the currently active network of the app's process.
     */
    fun getNetworkType(): NetworkType {
        // Any exception while reading the active network, such as a SecurityException when the
        // network-state permission is missing, becomes null and so NETWORK_NO.
        val info = try {
            val cm = QSLogManager.app.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            cm?.activeNetworkInfo
        } catch (e: Exception) {
            null
        }
        return getNetworkType(info)
    }

    /**
     * A missing or unavailable network gives NETWORK_NO.
     */
    fun getNetworkType(info: NetworkInfo?): NetworkType {
        if (info == null || !info.isAvailable) return NetworkType.NETWORK_NO
        return when (info.type) {
            ConnectivityManager.TYPE_ETHERNET -> NetworkType.NETWORK_ETHERNET
            ConnectivityManager.TYPE_WIFI -> NetworkType.NETWORK_WIFI
            // Only mobile networks are split further. Other types, such as Bluetooth or VPN, give
            // NETWORK_UNKNOWN.
            ConnectivityManager.TYPE_MOBILE -> getMobileType(info)
            else -> NetworkType.NETWORK_UNKNOWN
        }
    }

    private fun getMobileType(info: NetworkInfo): NetworkType {
        return when (info.subtype) {
            TelephonyManager.NETWORK_TYPE_GSM,
            TelephonyManager.NETWORK_TYPE_GPRS,
            TelephonyManager.NETWORK_TYPE_CDMA,
            TelephonyManager.NETWORK_TYPE_EDGE,
            TelephonyManager.NETWORK_TYPE_1xRTT,
            TelephonyManager.NETWORK_TYPE_IDEN -> NetworkType.NETWORK_2G

            TelephonyManager.NETWORK_TYPE_TD_SCDMA,
            TelephonyManager.NETWORK_TYPE_EVDO_A,
            TelephonyManager.NETWORK_TYPE_UMTS,
            TelephonyManager.NETWORK_TYPE_EVDO_0,
            TelephonyManager.NETWORK_TYPE_HSDPA,
            TelephonyManager.NETWORK_TYPE_HSUPA,
            TelephonyManager.NETWORK_TYPE_HSPA,
            TelephonyManager.NETWORK_TYPE_EVDO_B,
            TelephonyManager.NETWORK_TYPE_EHRPD,
            TelephonyManager.NETWORK_TYPE_HSPAP -> NetworkType.NETWORK_3G

            // IWLAN, mobile service carried over Wi-Fi, is counted as 4G here.
            TelephonyManager.NETWORK_TYPE_IWLAN,
            TelephonyManager.NETWORK_TYPE_LTE -> NetworkType.NETWORK_4G

            TelephonyManager.NETWORK_TYPE_NR -> NetworkType.NETWORK_5G

            else -> {
                // Covers subtypes not listed above by name, ignoring case: "wcdma" gives
                // NETWORK_3G. A null subtypeName matches none of the three names and gives
                // NETWORK_UNKNOWN.
                val subtypeName = info.subtypeName
                if (subtypeName.equals("TD-SCDMA", true) ||
                    subtypeName.equals("WCDMA", true) ||
                    subtypeName.equals("CDMA2000", true)
                ) {
                    NetworkType.NETWORK_3G
                } else {
                    NetworkType.NETWORK_UNKNOWN
                }
            }
        }
    }
}
