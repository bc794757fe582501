/*
 * Shared string keys for chat screens. Each key's text matches its field name, and @JvmField lets
 * Java callers read each key as a static field without a getter.
 */
package com.ixbevia.coslove.mvp.chat.shatter

object ChatKey {
    @JvmField
    val capsuleId = "capsuleId"
    @JvmField
    val openPage = "openPage"
    @JvmField
    val capsuleTitle = "capsuleTitle"
    @JvmField
    val capsuleRole = "capsuleRole"
    @JvmField
    val needSetMemberGuide = "needSetMemberGuide"
    @JvmField
    val avatar = "avatar"
    @JvmField
    val loadMsgForCapsule = "loadMsgForCapsule"
    @JvmField
    val isIntimateModeOpen = "isIntimateModeOpen"
    @JvmField
    val nickname = "nickname"
    @JvmField
    val role = "role"

}
