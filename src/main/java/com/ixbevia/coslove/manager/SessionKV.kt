/*
 * Key-value model stored under the name "session_info" and backed by MmKvPref. It exposes six
 * dynamic-key properties: four hold strings and two hold integers.
 */
package com.ixbevia.coslove.manager

import com.ixbevia.coslove.base.kvpre.MmKvPref
import com.lzx.pref.KvPrefModel
import com.lzx.pref.property.DynamicKeyPref

object SessionKV : KvPrefModel("session_info", MmKvPref()) {
    var sessionJson: DynamicKeyPref<String> by dynamicKeyPref<String>()
    var sessionDraft: DynamicKeyPref<String> by dynamicKeyPref<String>()
    var lastMsgNickname: DynamicKeyPref<String> by dynamicKeyPref<String>()
    var currChapter: DynamicKeyPref<String> by dynamicKeyPref<String>()
    var chapters: DynamicKeyPref<Int> by dynamicKeyPref<Int>()
    var newChapters: DynamicKeyPref<Int> by dynamicKeyPref<Int>()
}
