/*
 * Supplies MMKV-backed SharedPreferences through KvPrefProvider. Creating an instance initializes
 * MMKV under the app's files directory, with debug-level logging in debug builds, so construction
 * must come before any get call.
 */
package com.ixbevia.coslove.base.kvpre

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.ixbevia.lib.common.utils.AppUtils
import com.lzx.pref.KvPrefProvider
import com.tencent.mmkv.MMKV
import com.tencent.mmkv.MMKVLogLevel

class MmKvPref : KvPrefProvider {
    init {
        MMKV.initialize(AppUtils.getContext(),AppUtils.getContext().filesDir.absolutePath+"/mmkv", null,
        if (AppUtils.isDebug()) MMKVLogLevel.LevelDebug else MMKVLogLevel.LevelInfo)
        Log.i("MmKvPref","== init mmkv ==")
    }

    override fun get(context: Context, name: String, mode: Int): SharedPreferences {
        // An empty name opens the default store and any other name opens a store with that ID,
        // both single-process; the mode argument has no effect.
        return if (name.isEmpty())
            MMKV.defaultMMKV(MMKV.SINGLE_PROCESS_MODE,null) as SharedPreferences
        else
            MMKV.mmkvWithID(name,MMKV.SINGLE_PROCESS_MODE) as SharedPreferences
    }
}
