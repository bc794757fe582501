/*
 * Holds mutable per-item display settings as plain properties with defaults, and has no logic of
 * its own.
 */
package com.ixbevia.coslove.widget.linearlistlayout

class LinearItemConfig {
    var isShowAvatar = false
    var offset = 0
    var roleAvatarUrl: String? = null
    var userAvatarUrl: String? = null
    var isShowCheckBox = false
    var checkboxIsChecked = false
    /**
     * These size, margin, drawable and radius fields start at -1, outside the range of
     * zero-or-greater pixel values.
     */
    var avatarWidth = -1
    var avatarHeight = -1
    var anonymousStatus = false
    var avatarMarginStart = -1
    var msgLayoutMarginStart = -1
    var flContainerMarginStart = -1
    var flContainerMarginEnd = -1
    var flContainerMinimumHeight = -1
    var checkboxButtonDrawable = -1
    var isShowTime = true
    var avatarRadius = -1
    var enableChatModelStyle = true
}
