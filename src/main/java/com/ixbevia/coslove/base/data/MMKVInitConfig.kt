/*
 * Settings for MMKV setup; MMKVManager.initialize fills any null field with a default.
 */
package com.ixbevia.coslove.base.data

import android.content.Context

import com.tencent.mmkv.MMKV
import com.tencent.mmkv.MMKVLogLevel

class MMKVInitConfig(
    val context: Context,
    val rootDir: String? = null,
    val loader: MMKV.LibLoader? = null,
    val logLevel: MMKVLogLevel? = null
)
