/*
 * Keeps story chat chapter and round values in a MmKvPref-backed preference model, each with a
 * dynamic key and its default.
 */
package com.ixbevia.coslove.mvp.storychat.chat

import com.ixbevia.coslove.base.kvpre.MmKvPref
import com.lzx.pref.KvPrefModel

object StoryChatPrefModel : KvPrefModel("StoryChatPrefModel", MmKvPref()){

    var currChapterRoundInfo by dynamicKeyPref<String?>()

    var currChatRound by dynamicKeyPref<Int?>(0)

    var roundAB by dynamicKeyPref<String?>("A")

    var isPassChapter by dynamicKeyPref<Boolean?>(false)

}
