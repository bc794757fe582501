/*
 * Clears WebView cookies and Web Storage data. Each call catches and prints any exception instead
 * of passing it to the caller.
 */
package com.ixbevia.coslove.utils

import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.WebStorage

import com.ixbevia.lib.common.utils.AppUtils

class WebCacheManager {
    companion object {
        @SuppressWarnings("deprecation")
        @Suppress("DEPRECATION")
        fun clearCookies() {
            try {
                val cookieSynsManager = CookieSyncManager.createInstance(AppUtils.getContext())
                // The sync session is started before cookies are removed, and sync() runs
                // afterwards to flush the removal to storage on platforms that still use
                // CookieSyncManager.
                cookieSynsManager.startSync()
                CookieManager.getInstance().removeAllCookie()
                CookieManager.getInstance().removeSessionCookie()
                cookieSynsManager.sync()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        fun clearLocalStorage() {
            try {
                // Deletes all data held through the Web Storage API; cookies are cleared
                // separately by clearCookies.
                WebStorage.getInstance().deleteAllData()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
