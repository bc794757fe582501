/*
 * Carries the role, nickname and avatar for a delayed jump, and every field may be null.
 */
package com.ixbevia.coslove.bean

data class VoiceCallLateJumpEvent(
    val role: String?=null,
    val nickname: String? = null,
    val avatar: String? = null
)
