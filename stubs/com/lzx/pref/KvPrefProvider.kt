/* Stand-in for the KvPref library (com.lzx.pref), which Maven Central does not serve. */
package com.lzx.pref

import android.content.Context
import android.content.SharedPreferences

interface KvPrefProvider {
    fun get(context: Context, name: String, mode: Int): SharedPreferences
}
