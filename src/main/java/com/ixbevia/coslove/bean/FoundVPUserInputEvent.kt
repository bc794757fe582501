/*
 * Carries a single allow flag, which defaults to false when omitted.
 */
package com.ixbevia.coslove.bean

data class FoundVPUserInputEvent(
    val allow: Boolean = false
)
