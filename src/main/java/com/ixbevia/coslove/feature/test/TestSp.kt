/*
 * Stores four test phone numbers in a private SharedPreferences file, which is opened from
 * whichever activity is current on first use.
 */
package com.ixbevia.coslove.feature.test

import android.app.Activity
import com.ixbevia.coslove.utils.kt.currentActivity

object TestSp {
    const val KEY_SP_FILE: String = "com.ixbevia.coslove.test.preference"
    const val PHONE1 = "phone1"
    const val PHONE2 = "phone2"
    const val PHONE3 = "phone3"
    const val PHONE4 = "phone4"

    /**
     * Resolved once: if no activity exists at first access, the lazy value stays null, every save
     * is skipped and every get returns empty.
     */
    private val sharedPreferences by lazy {
        currentActivity()?.getSharedPreferences(KEY_SP_FILE, Activity.MODE_PRIVATE)
    }

    fun savePhone1(phone: String) {
        // The null-safe chain reaches apply() only when an editor exists, and apply() then writes
        // asynchronously.
        sharedPreferences?.edit().apply {
            this?.putString(PHONE1, phone)
        }?.apply()
    }

    fun getPhone1(): String {
        // Returns an empty string both for a missing key and when no preferences were opened.
        return sharedPreferences?.getString(PHONE1, "") ?: ""
    }

    fun savePhone2(phone: String) {
        sharedPreferences?.edit().apply {
            this?.putString(PHONE2, phone)
        }?.apply()
    }

    fun getPhone2(): String {
        return sharedPreferences?.getString(PHONE2, "") ?: ""
    }

    fun savePhone3(phone: String) {
        sharedPreferences?.edit().apply {
            this?.putString(PHONE3, phone)
        }?.apply()
    }

    fun getPhone3(): String {
        return sharedPreferences?.getString(PHONE3, "") ?: ""
    }

    fun savePhone4(phone: String) {
        sharedPreferences?.edit().apply {
            this?.putString(PHONE4, phone)
        }?.apply()
    }

    fun getPhone4(): String {
        return sharedPreferences?.getString(PHONE4, "") ?: ""
    }
}
