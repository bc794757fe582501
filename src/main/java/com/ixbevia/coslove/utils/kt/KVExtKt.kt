/*
 * Per-user flags stored in KvModel, keyed by the current member id, on its own for the chat-mode
 * A/B group or joined with a session id for the @-mention marker.
 */
package com.ixbevia.coslove.utils.kt

import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.manager.UserManager

/**
 * 当前用户的ChatMode AB测试是否为B组
 */
fun KvModel.isChatModeBTest(): Boolean {
    // If there is no entry, or any group other than "A" or "B", both group checks return false.
    return abTestChatMode.get(UserManager.instance.memberId) == "B";
}

/**
 * 当前用户的ChatMode AB测试是否为A组
*/
fun KvModel.isChatModeATest(): Boolean {
    return abTestChatMode.get(UserManager.instance.memberId) == "A";
}

/**
 * 曾经@过我
*/
fun KvModel.hasAitInfoWithMe(session: String): Boolean {
    return hasAitInfoWithMe.get("${session}_${UserManager.instance.memberId}") as Int == 1
}

/**
 * 存储曾经@过我
 */
fun KvModel.saveHasAitInfoWithMe(session: String?, value: Int) {
    hasAitInfoWithMe.set("${session}_${UserManager.instance.memberId}", value)
}
