/*
 * Tracks how many AI chat rounds the current member has had with each role, keeping the counts in
 * KvModel under a key that joins member id and role.
 */
package com.ixbevia.coslove.mvp.chat

import android.util.Log
import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.utils.kt.memberId

object AIChatRoundManager {

    fun addAiChatRound(role: String?) {
        if (role.isNullOrEmpty())
            return
        // Role "tutor" for member 42 gives key "42_tutor", so each member's count per role is kept
        // apart.
        val key = "${memberId()}_$role"
        var curr = KvModel.aiChatRoundCount[key]
        curr++
        KvModel.aiChatRoundCount[key] = curr

        Log.i("AIChatRoundManager", "role=$role 轮数=$curr")
        handlerAiChatRound(curr, role)
    }

    fun getChatRound(role: String?) : Int {
        if (role?.isEmpty() == true) {
        }

        val key = "${memberId()}_$role"
        val curr = KvModel.aiChatRoundCount[key]
        return curr
    }

    fun clearAiChatRound(role: String?){
        if (role.isNullOrEmpty())
            return
        val key = "${memberId()}_$role"
        // Resets the count to zero rather than removing the entry.
        KvModel.aiChatRoundCount[key]=0
    }
   private  fun handlerAiChatRound(round: Int, role: String?) {
        // No round-specific handling yet.
    }

}
